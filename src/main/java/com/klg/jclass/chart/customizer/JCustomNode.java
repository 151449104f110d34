package com.klg.jclass.chart.customizer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node of the customizer outlines. The user object is the label shown in the tree; the
 * user data is the object (data view, axis, ...) that the node stands for.
 */
public class JCustomNode extends DefaultMutableTreeNode
{
    /**
     * Kept apart from the user object, so the label shown and the object it stands for can be set
     * separately.
     */
    private Object userData = null;

    /**
     * A node with no label; the label and the user data are set later.
     */
    public JCustomNode()
    {
        super();
    }

    public JCustomNode(String label)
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
