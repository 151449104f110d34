package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Property editor for the 3D view of a chart.
 * The custom editor enables you to visually change the depth, elevation
 * and rotation of the view.
 */
public class View3DEditor extends JPanel implements PropertyEditor, ActionListener {
	protected PropertyChangeSupport support= new PropertyChangeSupport(this);
	protected JTextField textDepth, textElevation, textRotation;
	protected JCheckBox cbDepth;
	protected View3DCube cube;

	protected String selectedView;

	/**
	 * Constructor
	 */
	public View3DEditor() {
		super();
		init();
	}

	/**
	 * Pressing Enter in any field reparses all three fields without applying defaults.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() instanceof JTextField) {
			JTextField tf= (JTextField)event.getSource();
			if (tf == null) {
				return;
			}
			setSelectedValue(false);
		}
	}

	/**
	 * Adds a property change listener.
	 * @param listener the listener to be added
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	/**
	 * Returns the property's value expressed in a String.
	 * @return the property's value expressed in a String
	 */
	public String getAsText() {
		return selectedView;
	}

	/**
	 * Returns a Java component that will be used as a custom editor.
	 * @return the custom editor
	 */
	public Component getCustomEditor() {
		return this;
	}

	/**
	 * Returns a fragment of Java code that can
	 * be used in constructing the property value.
	 * @return a Java initialization String
	 */
	public String getJavaInitializationString() {
		// The value is a comma-separated string, so wrapping it in quotes turns it into a Java
		// string literal.
		return "\"" + selectedView + "\""; //NON-NLS
	}

	/**
	 * Returns the preferred size of this component.
	 * @return the preferred size of this component
	 */
	public Dimension getPreferredSize() {
		return new Dimension(400, 300);
	}

	/**
	 * Returns the possible tags for this property.
	 * @return null, 3D View properties do not support tags.
	 */
	public String[] getTags() {
		return null;
	}

	/**
	 * Returns the property's current value.
	 * @return the property's current value
	 */
	public Object getValue() {
		return selectedView;
	}

	/**
	 * Initialize
	 */
	protected void init() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		Container control= new JPanel();
		control.setLayout(new GridLayout(1, 6));
		textDepth= new JTextField("", 5); //NON-NLS
		textElevation= new JTextField("", 5); //NON-NLS
		textRotation= new JTextField("", 5); //NON-NLS

		textDepth.addActionListener(this);
		textElevation.addActionListener(this);
		textRotation.addActionListener(this);

		control.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key158"))); //NON-NLS
		control.add(textDepth);
		control.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key159"))); //NON-NLS
		control.add(textElevation);
		control.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key160"))); //NON-NLS
		control.add(textRotation);

		add("North", control); //NON-NLS

		control= new JPanel();
		control.setLayout(new GridLayout(2, 1));

		if ((cbDepth= new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key161"), false)) != null) {
			control.add(cbDepth);
		}
		control.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key162"))); //NON-NLS

		add("South", control); //NON-NLS

		cube= new View3DCube(this);
		add("Center", cube); //NON-NLS
	}

	/**
	 * The value is painted as a label.
	 */
	public boolean isPaintable() {
		return true;
	}

	/**
	 * Paint the a row in the property editor
	 * @param g the Graphics object to paint values
	 * @param box the painting area
	 */
	public void paintValue(Graphics g, Rectangle box) {
		String str= JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163"); //NON-NLS
        if(str == null) {
            str= new String("");
        }
		FontMetrics fm= g.getFontMetrics();
		int y= (box.height - fm.getAscent()) / 2;
		g.drawString(str, box.x, box.y + box.height - y);
	}

	/**
	 * Removes a property change listener.
	 * @param listener the listener to be removed
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

    /**
     * Sets the property to the specified String.
     * @param value the property value
     * @exception IllegalArgumentException Thrown if illegal value for property.
     */
	public void setAsText(String value) throws IllegalArgumentException {
		setSelectedValue(value);
	}

	/**
	 * Fields beyond the tokens supplied are set to null, which clears them. A null value throws
	 * from StringTokenizer.
	 */
	protected void setSelectedValue(String newValue) {
		selectedView= newValue;

		// ----- set values in text controls from string -----
		StringTokenizer st= new StringTokenizer(newValue, ","); //NON-NLS
		for (int i= 0; i < 3; i++) {
			String value= null;
			if (st.hasMoreTokens()) {
				value= st.nextToken();
			}
			switch (i) {
			case 0:
				textDepth.setText(value);
			break;
			case 1:
				textElevation.setText(value);
			break;
			case 2:
				textRotation.setText(value);
			break;
			}
		}

		// ----- send notification to change listener -----
		support.firePropertyChange("", null, null); //NON-NLS
		cube.repaint();
	}

	/**
	 * A field that does not parse falls back to 0. Depth is clamped to 0..500 and the two angles
	 * to -45..45. With setDefault set, depth without angles gets both angles set to 5, and angles
	 * without depth get a depth of 5. For example, "10,0,0" becomes "10,5,5".
	 */
	protected void setSelectedValue(boolean setDefault) {
		int depth, elevation, rotation;
		depth= elevation= rotation= 0;
		try {
			depth= 0;
			depth= Integer.parseInt(textDepth.getText());
			depth= JCNumberUtil.clamp(depth, 0, 500);
		} catch (NumberFormatException e) { }
		try {
			elevation= 0;
			elevation= Integer.parseInt(textElevation.getText());
			elevation= JCNumberUtil.clamp(elevation, -45, 45);
		} catch (NumberFormatException e) { }
		try {
			rotation= 0;
			rotation= Integer.parseInt(textRotation.getText());
			rotation= JCNumberUtil.clamp(rotation, -45, 45);
		} catch (NumberFormatException e) { }

		if (setDefault) {
			if (depth > 0 && elevation == 0 && rotation == 0) {
				elevation= rotation= 5;
			}
			if (depth == 0 && (elevation != 0 || rotation != 0)) {
				depth= 5;
			}
		}

		String newValue= new StringBuffer().append(Integer.toString(depth)).append(",").
		append(Integer.toString(elevation)).append(",").
		append(Integer.toString(rotation)).toString();
		setSelectedValue(newValue);
	}

	/**
	 * Sets the property's value to the specified Object.
	 * @param value the object representing the property's value.
	 */
	public void setValue(Object value) {
		// The value must be a String; any other type throws ClassCastException.
		setSelectedValue((String)value);
	}

	/**
	 * A property editor supports a custom editor.
	 * @return true if this property supports a custom editor.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

}
