/*
 * JTree of JCustomNode objects that keeps its own DefaultTreeModel and single-selection model.
 * Every structural change goes through that model, so the view receives insert and remove events.
 * Nodes can be added at the end, at a checked index, or by name with reuse of an existing child.
 * findNode and removeAllChildren walk subtrees recursively, and initSelection expands the chain of
 * first children from the root.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class JCustomTree extends JTree
{
    /**
     * The add, find and remove methods all work through this model instead of changing nodes
     * directly, which keeps the displayed tree in step.
     */
    private DefaultTreeModel treeModel = null;
    private DefaultTreeSelectionModel selectionModel = null;

    public JCustomTree(JCustomNode root)
    {
        super(root);
        // super(root) already builds a model, and it is replaced here by one this class keeps a
        // reference to.
        treeModel = new DefaultTreeModel(root);
        selectionModel = new DefaultTreeSelectionModel();
        selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setModel(treeModel);
        setSelectionModel(selectionModel);
        setRootVisible(true);
        setBackground(Color.white);
    }

    public void addNode(JCustomNode newNode, JCustomNode parent)
    {
        // A null node or parent is ignored; otherwise the node is appended after the parent's
        // current last child.
        if ((parent != null) && (newNode != null))
        {
            treeModel.insertNodeInto(newNode, parent, parent.getChildCount());
        }
    }

    public void addNode(JCustomNode newNode, JCustomNode parent, int index)
    {
        // The index must lie in 0..childCount inclusive, and a value equal to childCount appends;
        // calls outside that range do nothing.
        if ((parent != null) && (newNode != null) &&
            (index >= 0) && (index <= parent.getChildCount()))
        {
            treeModel.insertNodeInto(newNode, parent, index);
        }
    }

    public JCustomNode addNode(JCustomNode parent, String name, int index)
    {
        JCustomNode tmpNode = null;
        if (parent != null)
        {
            Enumeration children = parent.children();
            int childCount = parent.getChildCount();
            // An existing child at that position is renamed in place instead of replaced; for
            // example, index 1 with three children relabels the second child. Otherwise a new node
            // is inserted at the index, and a null parent returns null.
            if ((children != null) && (index < childCount))
            {
                tmpNode = (JCustomNode)parent.getChildAt(index);
                tmpNode.setUserObject(new String (name));
            }
            else
            {
                tmpNode = new JCustomNode(name);
                treeModel.insertNodeInto(tmpNode, parent, index);
            }
        }
        return(tmpNode);
    }

    public JCustomNode findNode(JCustomNode root, Object dataVal)
    {
        JCustomNode node = null;
        JCustomNode returnVal = null;
        Object data;

        int childCount = treeModel.getChildCount(root);
        for (int i = 0; i < childCount; i++)
        {
            node = (JCustomNode)treeModel.getChild(root, i);
            data = node.getUserData();
            // Matches by identity on the node's user data, not by equals. The search is
            // depth-first in child order and returns the first match, or null; root itself is
            // never tested.
            if ((data != null) && (data == dataVal))
            {
                returnVal = node;
                break;
            }
            if (!treeModel.isLeaf(node))
            {
                if ((returnVal = findNode(node, dataVal)) != null)
                {
                    return(returnVal);
                }
            }
        }
        return(returnVal);
    } // findNode()

    public void fireValueChanged(TreeSelectionEvent e)
    {
        super.fireValueChanged(e);
    } // fireValueChanged()

    public JCustomNode getRoot()
    {
        return((JCustomNode)treeModel.getRoot());
    }

    public JCustomNode getSelectedNode()
    {
        JCustomNode node = null;
        TreePath path = getSelectionPath();
        if (path != null)
        {
            node = (JCustomNode)path.getLastPathComponent();
        }
        return(node);
    }

    /**
    * Expand the tree down to its first leaf.
    * @param selectLeaf whether to select that leaf.
    */
    public void initSelection(boolean selectLeaf)
    {
        JCustomNode root = getRoot();
        JCustomNode node = null;
        int rowIndex = 0;
        boolean nextNode = true;
        // Each pass expands the current row and moves to the first child. Because only first
        // children are opened, the node at depth d is at row d. For example, with root, A and leaf
        // A1, rows 0 and 1 are expanded and A1 is at row 2, which is rowIndex + 1.
        while (nextNode)
        {
            int childCount = treeModel.getChildCount(root);
            if (childCount > 0)
            {
                node = (JCustomNode)treeModel.getChild(root, 0);
                expandRow(rowIndex); //expand the current row
                if (!treeModel.isLeaf(node))
                {
                    root = node;
                    rowIndex++;
                }
                else
                {
                    if (selectLeaf)
                    {
                        setSelectionRow(rowIndex+1); //select the leaf
                    }
                    nextNode = false;
                }
            }
            else
            {
                // A root with no children ends the loop with nothing expanded or selected.
                nextNode = false;
            }
        }

    } // initSelection()

    protected void printTree(JCustomNode root)
    {
        JCustomNode node = null;

        int childCount = treeModel.getChildCount(root);
        for (int i = 0; i < childCount; i++)
        {
            node = (JCustomNode)treeModel.getChild(root, i);
            if (!treeModel.isLeaf(node))
            {
                printTree(node);
            }
            // Each node is printed after its own subtree, so the output is in post-order.
            System.out.println(node);
        }
    } // printTree()

    public void removeAllChildren(JCustomNode root)
    {
        JCustomNode node = null;

        // The count is read once before any removal, and each child's subtree is emptied bottom-up
        // before the child itself is detached.
        int childCount = treeModel.getChildCount(root);
        for (int i = 0; i < childCount; i++)
        {
            // each removal shifts the remaining children down to index 0
            node = (JCustomNode)treeModel.getChild(root, 0);
            if (!treeModel.isLeaf(node))
            {
                removeAllChildren(node);
            }
            removeNode(node);
        }
    }//end of removeAllChildren()

    public void removeNode(JCustomNode node)
    {
        // The root is never removed, and null is ignored.
        if ((node != null) && (node != getRoot()))
        {
            treeModel.removeNodeFromParent(node);
        }
    }//end of removeNode()

} // JCustomTree
