package com.klg.jclass.chart.customizer;

import javax.swing.JButton;

/**
 * A button carrying user data: the outline pages keep in it the name of the add/remove dialog
 * page the button opens.
 */
public class JButtonUserData extends JButton
{
    /**
     * Null until setUserData is called; any object may be kept.
     */
    private Object userData = null;

    public JButtonUserData(String label)
    {
        super(label);
    }

    public Object getUserData()
    {
        return(userData);
    }

    public void setUserData(Object data)
    {
        userData = data;
    }
}
