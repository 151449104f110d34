package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/** OutlinedPropertyPage provides a property-editing space with a tree on
 * the left and an item editor in the center: when you select an item in
 * the tree, the editor is set with the selection's user data.
 */

public class OutlinedPropertyPage extends JPropertyPage implements TreeSelectionListener, ActionListener
{
	protected JCustomTree tree = null;
	protected JPropertyPage editor = null;
	protected JAddRemoveDialog dialog = null;
	protected JButtonUserData addButton;
	protected JButtonUserData removeButton;
	protected JLabel title = null;

	/** Index of the editor class name in an outline description */
	private static int EDITOR_NAME = 0;
	/** Index of the add/remove dialog class name in an outline description */
	private static int DIALOG_NAME = 1;

	/**
	 * Outline description: slot 0 holds the editor page class name and slot 1 the add/remove
	 * dialog name. A null dialog name disables both buttons.
	 */
	protected static String[] outlineDesc = { "PropertyPage", null };
	protected static String[] labelOutline = { "ChartLabelTabs", "JChartLabelDialog" };
	protected static String[] axesOutline = { "AxisCustomizer", "JCAxisDialog" };
	protected static String[] viewsOutline = { "DataViewCustomizer", "ChartDataViewDialog" };
	protected static String[] seriesOutline = { "DataViewDataPage", null };
	protected static String[] dataStyleOutline = { "DataStyleTabs", null };

	// true until the first call to initSelection; forces the tree
	// selection to be initialized on that first call
	private boolean new_page = true;

	/** creates the add/remove dialog if needed, sets it up for the
	 * pressed button (model, selection) and shows its frame.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The dialog is created on the first click and reused afterwards. If the button has no
		// dialog name, the click does nothing.
		if (! (e.getSource() instanceof JButtonUserData))
			return;
		JButtonUserData ab = (JButtonUserData)e.getSource();

		if (dialog == null)
		{
			String t=(String) ab.getUserData();
			if (t==null)
			{
				return;
			}
			// the button's user data holds the name of the dialog page
			try
			{
				dialog = (JAddRemoveDialog)getFramedPage(t);
			}
			catch (Throwable el)
			{
				// Any failure to build the dialog is treated as no dialog. The error is shown,
				// only this button is disabled, and a later click on the other button retries.
				dialog = null;
			}

			if (dialog == null)
			{
				JCCustomizerPage.showError(t + " " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key6") + ".");
				ab.setEnabled(false);
			}
			else
				dialog.addPropertyChangeListener(this);
		}
		if (dialog != null)
		{
			dialog.setModel(getObject());
			JFrame frame=JCCustomizerPage.getFrame(dialog);
			// Remove works on the data of the selected tree node.
			if (ab == removeButton)
			{
				dialog.setObject(getSelectedData());
				frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135") + " " + getItemName());
				dialog.setMode(JAddRemoveDialog.MODE_REMOVE);
			}
			else if (ab == addButton)
			{
				// the new item is an instance of the class currently edited
				try
				{
					// Add builds a fresh instance of the edited object's class, which needs a
					// public no-argument constructor. On failure the title reports it, the mode is
					// left unchanged, and the frame is still shown.
					Object getObj=editor.getObject();
					Object newobj=getObj.getClass().newInstance();
					dialog.setObject(newobj);
					frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133") + " " + getItemName());
					dialog.setMode(JAddRemoveDialog.MODE_ADD);
				}
				catch (Throwable e2)
				{
					frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2") + " " + getItemName());
				}
			}
			frame.show();
		}
	}

	/** returns the name of the underlying item  */
	public String getItemName()
	{
		// Returns the class name without its package, e.g. "a.b.Foo" gives "Foo". With no package,
		// lastIndexOf gives -1 and the whole name is kept. Null when the editor holds no object.
		Object obj=editor.getObject();
		if (obj==null) return null;
		String classname=obj.getClass().getName();
		if (classname==null) return null;
		int i=classname.lastIndexOf(".");
		classname=classname.substring(i+1,classname.length());
		return classname;
	}

	public String[] getOutlineDesc()
	{
		return outlineDesc;
	}

	public static String getPageName()
	{
		return "OutlinedPropertyPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138") + " " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83");
	}

	public Object getSelectedData()
	{
		// return the info attached to selected items
		Object userData = null;
		JCustomNode node = tree.getSelectedNode();
		if (node != null)
			userData = node.getUserData();
		return userData;
	}

	/** inits the GUI part and instantiates the editor */
	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		setLayout(new BorderLayout());
		String[] property = getOutlineDesc();
		// The tree is built only once, so calling init again reuses the existing tree and its
		// listener.
		if (property != null && tree == null)
		{
			tree = new JCustomTree(new JCustomNode());
			// add the tree listener
			tree.addTreeSelectionListener(this);
		}

		JPanel left = new JPanel();
		left.setBorder(BorderFactory.createEmptyBorder(0, 4, 2, 2));
		left.setLayout(new BorderLayout());
		title = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138") + ":");
		title.setVerticalAlignment(JLabel.BOTTOM);
		title.setHorizontalAlignment(JLabel.LEFT);
		title.setFont(new Font("Dialog", Font.BOLD, 14));
		title.setForeground(Color.darkGray);
		left.add(title, BorderLayout.NORTH);
		left.add(new JScrollPane(tree), BorderLayout.CENTER);
		JPanel bpanel = new JPanel();
		bpanel.setLayout(new GridLayout(2, 1));
		addButton = new JButtonUserData(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133"));
		addButton.setUserData(property[DIALOG_NAME]);
		addButton.addActionListener(this);
		bpanel.add(addButton);
		removeButton = new JButtonUserData(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135"));
		removeButton.setUserData(property[DIALOG_NAME]);
		removeButton.addActionListener(this);
		bpanel.add(removeButton);
		left.add(bpanel, BorderLayout.SOUTH);
		if (property[DIALOG_NAME] == null)
		{
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
		}
		add(left, BorderLayout.WEST);

		// load the editor: first from the custom package, then by full name,
		// falling back to a default page
		editor = null;
		try
		{
			// Lookup order: the name under CUSTOM_PACKAGE, then the name as given. Failing both, a
			// DefaultPropertyPage receives the name as its object. finally adds whichever editor
			// was produced.
			editor = (JPropertyPage)Class.forName(JPropertyPage.CUSTOM_PACKAGE + "." + property[EDITOR_NAME]).newInstance();
			editor.init();
		}
		catch (Exception e2)
		{
			try
			{
				editor = (JPropertyPage)Class.forName(property[EDITOR_NAME]).newInstance();
				editor.init();
			}
			catch (Exception e3)
			{
				editor = new DefaultPropertyPage();
				editor.init();
				editor.setObject(property[EDITOR_NAME]);
			}
		}
		finally
		{
			add(editor, BorderLayout.CENTER);
		}
	}

	/** initializes the tree selection (forced if requested or on the first
	 * call) and notifies the listeners so the editor shows the selection.
	 */
	public void initSelection(boolean shouldForce)
	{
		// The previous path is captured before reselecting, so the event carries both the old and
		// the new path. It is fired even when nothing changed, so the editor refreshes.
		TreePath previousSelection = tree.getSelectionPath();
		tree.initSelection(shouldForce || new_page);
		if (new_page)
			new_page = false;
		// send a selection event so the editor is updated
		tree.fireValueChanged(new TreeSelectionEvent(tree, tree.getSelectionPath(), true, previousSelection, tree.getSelectionPath()));
	}

	public static void main(String[] args)
	{
		// instantiate the OutlinedPropertyPage
		JFrame frame;

		try
		{
			Class fclass = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
			frame = (JFrame)fclass.newInstance();
		}
		catch (Exception ex)
		{
			System.out.println(ex);
			frame = new JFrame();
		}
		frame.setTitle(getPageTitle());
		OutlinedPropertyPage p = new OutlinedPropertyPage();
		p.setBackground(Color.lightGray);
		p.init();
		frame.getContentPane().add(p);
		frame.pack();
		Dimension d = p.getPreferredSize();
		frame.setSize(d.width + 200, d.height + 100);
		frame.show();
	}

	public void propertyChanged(Object c, Object o)
	{
		// A change reported by the add/remove dialog re-runs setObject() so the page reflects it.
		if (c == dialog)
		{
			setObject();
		}
	}

	public String reduceText(String text)
	{
		return reduceText(text, 10);
	}

	/**
	 * Drops everything between '<' and '>' and keeps the rest. An unmatched '<' hides all text
	 * after it. Longer results become clength-1 characters plus "...". With 10,
	 * "<b>Temperature</b>" becomes "Temperatu...". clength must be at least 1 when truncation
	 * happens.
	 */
	public String reduceText(String text, int clength)
	{
		StringBuffer sb = new StringBuffer();

		StringTokenizer st = new StringTokenizer(text, "<>", true);
		String token;
		boolean open = false;
		while (st.hasMoreTokens())
		{
			token = st.nextToken();

			// StringTokenizer never returns empty tokens, so charAt(0) is always valid.
			if (token.charAt(0) == '<')
				open = true;
			else if (token.charAt(0) == '>')
				open = false;
			else // token isn't delimiter
			{
				if (!open) // token is not part of tag
				{
					sb.append(token);
				}
			}
		}
		if (sb.length() > clength)
			return sb.toString().substring(0, clength-1)+"...";
		else
			return sb.toString();
	}

	/**
	 * A non-null name inserts a node carrying userData at index. A null name removes every child
	 * from index onward, e.g. 5 children at index 2 removes 4, 3, 2. Removing from the end keeps
	 * the remaining indices stable.
	 */
	public void setNode(JCustomNode node, String name, int index, Object userData)
	{
		String node_title = name;
		int children_count = node.getChildCount();

		if (node_title != null)
		{
			JCustomNode new_node = tree.addNode(node, node_title, index);
			new_node.setUserData(userData);
		}
		else if (node.children() != null)
		{
			if (children_count <= index)
				return;
			// remove every child from index onwards
			for (int i = children_count-1; i > index-1; i--)
				tree.removeNode((JCustomNode)node.getChildAt(i));
		}
	}

	public void setObject(Object o)
	{
	}

	/** handles the tree value change event:
	 * the editor is set with the selected item's data
	 */
	public void valueChanged(TreeSelectionEvent e)
	{
		// Events from any other tree are ignored. An empty selection leaves the editor's current
		// object in place.
		if (e == null || ! (e.getSource() instanceof JTree) || e.getSource() != tree)
			return;

		Object selectedData = getSelectedData();
		if (selectedData == null || editor == null)
			return;
		editor.setObject(selectedData);
	}
}
