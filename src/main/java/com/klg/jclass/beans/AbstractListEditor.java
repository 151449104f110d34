package com.klg.jclass.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/**
 * Editor for a list of entries: text typed in the field is added at the end of the list with
 * Enter or Add; Remove, Up and Down act on the selected entry.  Each change is fired on support.
 * Subclasses turn text into entries with parse (null: nothing is added) and, when
 * hasListCellRenderer is true, implement ListCellRenderer to draw the entries.
 */
public abstract class AbstractListEditor extends AbstractBeanEditor implements ActionListener {
    // set by getEditorComponent during the super constructor, so no initializers here
    protected JList list;
    protected JTextField entry;
    protected JButton addButton;
    protected JButton removeButton;
    protected JButton upButton;
    protected JButton downButton;

    public AbstractListEditor(String bundleName, String helpKey, String title) {
        super(bundleName, helpKey, title);
    }

    protected abstract Object parse(String s);

    protected abstract boolean hasListCellRenderer();

    public Component getEditorComponent() {
        // actionPerformed casts the model to DefaultListModel, so the model must stay one.
        list = new JList(new DefaultListModel());
        if (hasListCellRenderer()) {
            // A subclass that returns true without implementing ListCellRenderer fails here with
            // ClassCastException.
            list.setCellRenderer((ListCellRenderer)this);
        }
        entry = new JTextField();
        entry.addActionListener(this);
        // One column with as many rows as buttons, 3 pixels apart.
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 3));
        buttons.add(addButton = button("Add"));
        buttons.add(removeButton = button("Remove"));
        buttons.add(upButton = button("Up"));
        buttons.add(downButton = button("Down"));
        JPanel east = new JPanel(new BorderLayout());
        // North of a BorderLayout keeps the buttons at their preferred height instead of
        // stretching them.
        east.add(buttons, BorderLayout.NORTH);

        JPanel p = new JPanel(new BorderLayout(5, 5));
        p.add(entry, BorderLayout.NORTH);
        p.add(new JScrollPane(list), BorderLayout.CENTER);
        p.add(east, BorderLayout.EAST);
        return p;
    }

    private JButton button(String key) {
        JButton b = new JButton(JCBeanInfo.getLocaleManager().getString(key));
        b.addActionListener(this);
        return b;
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        DefaultListModel model = (DefaultListModel)list.getModel();
        // -1 when nothing is selected.
        int i = list.getSelectedIndex();
        if (src == entry || src == addButton) {
            Object o = parse(entry.getText());
            // The text stays in the field, so it can be corrected.
            if (o == null) {
                return;
            }
            model.addElement(o);
            entry.setText("");
            // The new entry becomes the selection.
            i = model.size() - 1;
        } else if (i < 0) {
            return;
        } else if (src == removeButton) {
            model.remove(i);
            // Removing the last of 3 entries (index 2) selects index 1; emptying the list gives
            // -1, which clears the selection.
            i = Math.min(i, model.size() - 1);
        } else if (src == upButton && i > 0) {
            model.add(i - 1, model.remove(i));
            i--;
        } else if (src == downButton && i < model.size() - 1) {
            model.add(i + 1, model.remove(i));
            i++;
        } else {
            return;
        }
        list.setSelectedIndex(i);
        // Old and new values are both null, which PropertyChangeSupport still fires; listeners
        // must read the value again.
        support.firePropertyChange("", null, null);
    }
}
