package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * LabelValuePage is a JPropertyPage that allows you to edit the JCAxis properties 
 * dealing with axis label values: the number spacing, the tick spacing and 
 * the precision, each with its "is default" flag.
 */



public class LabelValuePage extends JPropertyPage
implements AdjustmentListener
{
  private		JDoubleEditor	numField;
  private		JBooleanEditor	numDefault;
  private		JDoubleEditor	tickField;
  private		JBooleanEditor	tickDefault;
  private		JSpinBox		precisionField;
  private		JBooleanEditor	precisionDefault;
  /**
   * This hides JPropertyPage.target. setObject here assigns only this field, so the inherited
   * getObject() does not return the axis.
   */
  private		JCAxis			target;

  /**
 	* Handles users actions on this JPropertyPage's GUI that cause
	* an update of the specified target object
	*
	* @param	ae		AdjustmentEvent
	 * 
	 * @see			 AdjustmentEvent
	 * @see			 JSpinBox
  */

  public void adjustmentValueChanged(AdjustmentEvent ae)
  {
    // Events that arrive before setObject supplies an axis are ignored.
    if (target == null) return;
    if (ae != null && ae.getSource() instanceof JScrollBar)
    {
      if (ae.getSource() == precisionField.getScrollBar())
      {
        // Clamped to the -6..6 range set in init before being written to the axis.
        precisionField.setIntValue(ae.getValue());
        target.setPrecision(precisionField.getIntValue());
        // Reloads every field from the axis so the page shows any value the axis adjusted.
        setObject(target);
      }
    }
  }
	/**
  	* Returns the name of the current page class.
	*
	* @return		The name of the current JPropertyPage
	*/

	public static String getPageName()
	{
		return "LabelValuePage";
	}

  /**
   * Returns the title of this JPropertyPage.
   *
   * @return Title of this LabelValuePage.
   */
  
	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key272");
	}

  /**
   * init() initializes common variables and constructs the GUI of this LabelValuePage.
   */


  public void init()
  {
    // Must run first. It sets a grid layout that the GridBagLayout below replaces.
    super.init();
    setToolTipText(getPageTitle());

    GridBagConstraints gc = new GridBagConstraints();
    GridBagLayout gb = new GridBagLayout();
    setLayout(gb);
    setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	gc.anchor = GridBagConstraints.WEST;
    // REMAINDER applies only to the check boxes, so each label, editor and check box share one
    // row.
    gc.gridwidth = GridBagConstraints.REMAINDER;
	gc.insets = new Insets(10,10,5,10);
    gc.weightx = 1.0;

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key269")+":"));
    numField = new JDoubleEditor(4);
    numField.addPropertyChangeListener(this);
    add(numField);
    numDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
    numDefault.addPropertyChangeListener(this);
	gb.setConstraints(numDefault, gc);
    add(numDefault);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key270")+":"));
    tickField = new JDoubleEditor(4);
    tickField.addPropertyChangeListener(this);
    add(tickField);
    tickDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
    tickDefault.addPropertyChangeListener(this);
	gb.setConstraints(tickDefault, gc);
    add(tickDefault);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key271")+":"));
    // The initial 4 must be non-negative because the spin box starts with a minimum of 0. The -6
    // minimum is applied afterwards.
    precisionField = new JSpinBox(4);
    precisionField.setMinimum(-6);
    // The scrollbar maximum becomes 7 so that 6 is reachable.
    precisionField.setMaximum(6);
    precisionField.getScrollBar().addAdjustmentListener(this);
    add(precisionField);
    precisionDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
    precisionDefault.addPropertyChangeListener(this);
	gb.setConstraints(precisionDefault, gc);
    add(precisionDefault);
  }


  	/**
  	* The code below is for debugging and testing this page directly
  	* in a frame.
  	* Otherwise the options are to invoke the class as a PropertyEditor or 
  	* use the JPropertyPage.getFramedPage(page_name) capability to invoke
  	* the customizer pages.
  	* @see		JPropertyPage#getFramedPage
  	*/

	public static void main(String[] args)
	{
		JFrame frm;
		
		try
		{
			frm = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception ex)
		{
			System.out.println(ex);
			frm = new JFrame();
		}
		frm.setTitle(getPageTitle());
		LabelValuePage page = new LabelValuePage();
		page.setBackground(Color.lightGray);
		page.init();
		// Without an axis, target stays null and every edit on the page is ignored.
		page.setObject(new JCAxis());
		frm.getContentPane().add(page);
		frm.pack();
		Dimension size = page.getPreferredSize();
		frm.setSize(size.width+200,size.height+100);
		frm.show();
	}

  /**
 	* Acts in situations where a user manipulates components
	* on this JPropertyPage's GUI that cause a property change. The components
	* dispatch property change events through propertyChange to this method. Using this
	* object reference, the application can update its target object to 
	* ensure that the change is effective before requesting that the target 
	* object be repainted.
	*
	* @param	source		Source object reference
	* @param	val			Newvalue
  */


  public void propertyChanged(Object source, Object val)
  {
    if (target == null) return;
    if (source == null) return;
    
    if (source instanceof JFieldEditor)       // handle the number editor
    {
      JFieldEditor f = (JFieldEditor) source;
      // The number editors are expected to report a Double. Any other type fails the cast.
      Double n = (Double) val;
      if (f == numField)
      {
        target.setNumSpacing(n);
      }
      else if (f == tickField)
      {
        target.setTickSpacing(n);
      }
      setObject(target);
    }
    else if (source instanceof JBooleanEditor)       // handle the check box field editor
    {
      JBooleanEditor f = (JBooleanEditor) source;
      // The check boxes are expected to report a Boolean.
      Boolean b = (Boolean) val;
      if (f == numDefault)
      {
        target.setNumSpacingIsDefault(b);
      }
      else if (f == tickDefault)
      {
        target.setTickSpacingIsDefault(b.booleanValue());
      }
      else if (f == precisionDefault)
      {
        target.setPrecisionIsDefault(b);
      }
      setObject(target);
    }
  }
	/**
	 * Initialize the target to the given object.
	 * <p>
	 *
 	 * @param	obj the Java Bean Object for JPropertyPage. Valid class is
	 * JCAxis. 
	 */
	
	public void setObject(Object obj)
	{
		// Null and non-axis objects are ignored, and the previous axis is kept.
		if (!(obj instanceof JCAxis)) return;
		target = (JCAxis) obj;

        String numSpac = String.valueOf(target.getNumSpacing());
        if (numSpac != numField.textField.getText())
          numField.setValue(numSpac);
    	boolean def = target.getNumSpacingIsDefault();
    	numDefault.setValue(new Boolean(def));
    	// A flag that is already default is shown checked and disabled. It is re-enabled only when
    	// the axis reports a non-default value, e.g. after a spacing is entered.
    	numDefault.setEnabled(!def);

        String tickSpac = String.valueOf(target.getTickSpacing());
        if (tickSpac != tickField.textField.getText())
          tickField.setValue(tickSpac);
    	def = target.getTickSpacingIsDefault();
    	tickDefault.setValue(new Boolean(def));
    	tickDefault.setEnabled(!def);
    	
    	def = target.getPrecisionIsDefault();
		int prec = target.getPrecision();
		// Setting the box moves its scrollbar, and that event calls back into
		// adjustmentValueChanged and this method. Skipping an equal precision stops that round
		// trip. A precision outside -6..6 only moves the display to the nearest limit.
		if (prec != precisionField.getIntValue())
		{
			precisionField.setIntValue(prec);
		}
    	precisionDefault.setValue(new Boolean(def));
    	precisionDefault.setEnabled(!def);
    }
}
