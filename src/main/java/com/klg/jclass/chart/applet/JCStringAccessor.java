/*
 * Accessor built from a string: the two-argument constructor stores the string and the component,
 * then sets source from JCBaseAccessor.findProperties of that string.
 */
package com.klg.jclass.chart.applet;

import java.awt.Component;

public class JCStringAccessor extends JCBaseAccessor {

  protected String string;

  public JCStringAccessor() {

  }

  public JCStringAccessor(String s, Component c) {
    this.string = s;
    component = c;
    source = JCBaseAccessor.findProperties(string);
  }

}
