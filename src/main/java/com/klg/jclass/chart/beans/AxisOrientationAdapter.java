package com.klg.jclass.chart.beans;

import javax.swing.JRadioButton;

/**
 * Extend Axes Orientation Editor, so that selecting a value
 * also stores it in the owning AxisOrientationEditor
 */
public class AxisOrientationAdapter extends AxesOrientationEditor {

    protected AxisOrientationEditor editor; 

    public AxisOrientationAdapter(AxisOrientationEditor editor) {
	super();
	
	// Shares the owner's change support so selections here reach the owner's listeners.
	this.support = editor.support;
	this.editor = editor;
    }

    /**
     * The value is stored in the owning editor before the button is shown as selected.
     */
    protected void setCurrentButton(JRadioButton button, boolean motif) {
	int which   = getButtonValue(button);

	editor.setProperty(which);

        super.setCurrentButton(button, motif);
    }


    /**
     * Select the button for the given value and store it in the editor.
     */
    protected void setSelectedValue(int which, boolean update_val, boolean motif) {
	JRadioButton button = getRadioButton(which);

	editor.setProperty(which);

	super.setCurrentButton(button, motif);
    }

}
