package com.klg.jclass.chart.customizer;

import com.klg.jclass.beans.BorderEditorPanel;
import com.klg.jclass.chart.ChartRegion;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.Border;

/**
* Chart/component border page of the chart customizer.
* @see ChartCustomizer
**/
public class ChartBorderPage extends JPropertyPage {
    private BorderEditorPanel borderEditor = null;
    private JComponent comp = null;
    private JCChartLabel label = null;
	
/**
* Returns a Component (specifically a JComponent) that the customizer modifies.
**/
    public Object getObject() {
	return (Object) comp;
    }
/**
* @see JCustomizer
* @see JCustomizerPage#getPageName
**/
    public static String getPageName() {
	return "ChartBorderPage";
    }
/**
* @see JCustomizer
* @see JCustomizerPage#getPageName
**/
    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key165"); 
    }
/**
* Do the initialization of the page.
**/
    public void init() {
	super.init();
	setToolTipText(getPageTitle());

	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout layout = new GridBagLayout();
	setLayout(layout);
	setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(10, 10, 5, 10);
	gbc.weightx = 1.0;

	borderEditor = new BorderEditorPanel();
	borderEditor.addPropertyChangeListener(this);
	layout.setConstraints(borderEditor, gbc);
	add(borderEditor);
    }

    /** Entry point for ChartBorderPage when used as a standalone dialog. **/
    public static void main(String args[]) {
	JFrame f;
	try {
	    f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
	    System.out.println(e);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());

	ChartBorderPage test = new ChartBorderPage();
	test.setBackground(Color.lightGray);
	test.init();

	f.getContentPane().add(test);
	f.pack();
	Dimension size = test.getPreferredSize();
	f.setSize(size.width + 200, size.height + 100);
	f.show();
    }

/**
* Receive property change events from other panels in the customizer
* (e.g., the border editor).
**/
    public void propertyChanged(Object source, Object newValue) {
	// A null value, which the editor may send, is ignored rather than applied as a border.
	if (newValue==null) return;
	if (comp != null) {
	    if (source == borderEditor) {
		comp.setBorder((Border) newValue);
		Container parent = comp.getParent();
		// A label or chart region is only marked as changed; the meaning of the 2 is not shown
		// here. Other components are laid out again so the new border insets take effect.
		if (label != null)
		    label.setChanged(true, 2);
		else if (comp instanceof ChartRegion)
		    ((ChartRegion)comp).setChanged(true, 2);
		else {
		    if (comp instanceof JCChart) {
			comp.invalidate();
			comp.validate();
		    }
		    else {
			// A plain component inside a chart needs its parent chart laid out again, not just the
			// component itself.
			if (parent != null && parent instanceof JCChart) {
			    comp.invalidate();
			    parent.invalidate();
			    parent.validate();
			}
		    }
		}
	    }
	}
    }
/**
* Called to set the internal Component/JCChartLabel.
* The <code>obj</code> parameter can be a JComponent, or a JCChartLabel.
**/
    public void setObject(Object obj) {
	// Passing a JComponent clears any earlier label, so later border changes are not reported to
	// it. Other object types leave the current state as it is.
	if (obj instanceof JComponent) {
	    this.comp = (JComponent) obj;
	    label = null;
	} else if (obj instanceof JCChartLabel) {
	    label = (JCChartLabel) obj;
	    comp = label.getComponent();
	}
	if (comp != null) {
	    // The editor is loaded with the component, not its border, so it can read the component's
	    // current border itself.
	    borderEditor.setValue((Object)comp);
	}

    }
}
