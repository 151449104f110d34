package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * <code>JPropertyPage</code> implements a panel that gathers user input 
 * about a particular set of Chart bean properties. The JPropertyPage class is 
 * intended to be used for editing values that are set to one object at a 
 * time. To change the edited object, call the setObject() method. See the 
 * JCCustomizerPage class for the base class of this page.
 * <p>
 * You can create your own Chart Customizer property panels according to the following rules:
 * <ul>
 * <li>   One panel per JavaBean         
 * <li>   Extend the JPropertyPage class or common panels elsewhere in the Chart 
 *        Customizer architecture          
 * <li>   Provide a static getPageName() method returning the page name
 * <li>   Put your classes in the package specified by 
 *        JPropertyPage.CUSTOM_PACKAGE
 * </ul>
 * <p>
 */

public abstract class JPropertyPage 
extends JCCustomizerPage
implements Customizer, PropertyChangeListener

{

  	// Static data

    public static String 		CUSTOM_PACKAGE = "com.klg.jclass.chart.customizer";		// package for the page classes
    /**
     * Resolved inside CUSTOM_PACKAGE by getPropertyFrame.
     */
    public static String 		CUSTOM_FRAME = "ChartCustomizerFrame";		// name of the customizer frame class
    /**
     * Page class that getPage falls back to when the requested class cannot be created.
     */
    public static String		DEFAULT_PAGE_NAME = "DefaultPropertyPage";	// name of the default panel
 	protected static Color		textBG = new Color(232, 232, 232);	
  	protected static Color		customBG = Color.lightGray;	
  	protected static Color		outlinerBG = Color.white;	
  	protected static Color		testBG = Color.cyan;	
  	protected static Color		impactBG = Color.darkGray;	
  	protected static Color		impactFG = Color.yellow;	
 
	// Object data

	protected Object						target;
	protected boolean						init;
	protected PropertyChangeSupport			listeners;
	/**
	 * Shared by every page. init() appends on each call, so a page initialised twice is listed
	 * twice.
	 */
	protected static Vector					pages = new Vector<>();

 
  /**
   * <code>addPropertyChangeListener</code> registers a listener for property
   * changes made on this JPropertyPage      
   *    
   * @param	listener		PropertyChangeListener 
   */
  
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Created lazily. removePropertyChangeListener tolerates it still being null.
		if (listeners == null) listeners = new PropertyChangeSupport(this);
		listeners.addPropertyChangeListener(listener);
	}
	/**
	 * <code>getDialogFrame</code> returns a JFrame used by this JPropertyPage  
	 *
	 * @return	<i>DialogFrame</i> JFrame to be used with this JPropertyPage
	 */
	 
	public JFrame getDialogFrame()
	{
		// A new frame is made on every call.
		return new DialogFrame();
	} 
	/**
   	 * <code>getFramedPage</code> creates the named JPropertyPage and shows 
	 * it inside a property frame.
	 *
	 * 
	 * @param		page_name String name of the JPropertyPage to be used in this JFrame    
	 *
	 * @return	the created JPropertyPage, or null if it could not be created
	 */
	public JPropertyPage getFramedPage(String page_name)
	{
		// May return the default page in place of the named one, or null.
		JPropertyPage page = JPropertyPage.getPage(page_name);
		if (page != null)
		{
			// The GUI is built before the page is added and the frame is sized from it.
			page.init();
			JFrame frm = getPropertyFrame();
			// For the three outline pages, the frame's first menu is dropped. The frame must
			// therefore have a menu bar holding at least one menu. The names must match exactly,
			// case included.
			if (page_name.compareTo(OutlinedPropertyPage.labelOutline[1]) == 0 || 
				page_name.compareTo(OutlinedPropertyPage.axesOutline[1]) == 0 || 
				page_name.compareTo(OutlinedPropertyPage.viewsOutline[1]) == 0)
				frm.getJMenuBar().remove(0);
			frm.getContentPane().setLayout(new GridLayout(1,1));
			frm.setBackground(Color.lightGray);
			frm.getContentPane().add(page);
			// The frame is sized from the page's preferred size, so the page must already be in
			// the content pane.
			resizeFrame(page);
			frm.show();
		}
		return page;
	}
/**
 * <code>getObject</code> returns the Java Bean Object for which this JPropertyPage 
 * gathers user input.     
 *   
 * @return	Object for which this JPropertyPage is being edited
 */

public Object getObject()
{
	return target;
}
/**
 * <code>getObjectByClass</code> Given the JPropertyPage panel and the class name of the object that will be edited 
 * on this panel, it returns the object that matches the class name.
 * <p>
 *
 * @param		page		JPropertyPage is the page that is being used. 
 * @param		class_name  String containing the name of the Java Bean to be returned.
 * @return		<i>Obj</i>  Java Bean with name "class_name" in the parent's tree of the given JPropertyPage  
 */

public static Object getObjectByClass
(
	JPropertyPage page, 
	String class_name
)
{
	// Walks from the given page up through its enclosing JPropertyPages. It returns the first
	// edited object whose exact class name equals class_name, e.g. "com.klg.jclass.chart.JCAxis".
	// Subclasses do not match. It returns null when no enclosing page matches.
	Object o = null;
	do
	{
		// Every page visited must have a non-null object, or getClass fails with a
		// NullPointerException.
		o = page.getObject();
		if (o.getClass().getName().equals(class_name))
		{
			break;
		}
		Component p;
		// Skips intermediate containers that are not pages, such as plain panels between nested
		// pages.
		for (p = page.getParent(); p != null && !(p instanceof JPropertyPage); p = p.getParent());
		if (p == null)
		{
			o = null;
			break;
		}
		page = (JPropertyPage) p;
	}
	while (page != null);
	return o;
}

/**
 * <code>getPage</code> returns a new instance of a JPropertyPage dynamically 
 * loaded as indicated by the page_name. If the page cannot be found, the
 * default page is used for it; if that fails too, an error message is printed. 
 * <p>
 * You can use this function to locate the particular Chart bean property panel 
 * in the Chart Customizer hierarchy.
 *
 * @param		class_name String containing the name of the Java Bean Page to be opened.
 * @return	Page JPropertyPage corresponding to the name of the JPropertyPage used as an argument.
 */

public static JPropertyPage getPage(String class_name)
{
	JPropertyPage page = null;
	// A short name is qualified with CUSTOM_PACKAGE, e.g. "LabelValuePage" becomes
	// "com.klg.jclass.chart.customizer.LabelValuePage".
	String fullClassName = CUSTOM_PACKAGE+"."+class_name;
	try
	{
		page = (JPropertyPage) Class.forName(fullClassName).newInstance();
	}
	catch(Throwable t)
	{
		try
		{
			page = (JPropertyPage) Class.forName(CUSTOM_PACKAGE+"."+DEFAULT_PAGE_NAME).newInstance();
			// The default page is given the requested name as its object, not a bean.
			page.setObject(class_name);
		}
		catch(Throwable t2)
		{
			System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2")+" "+class_name);
			// Callers must handle a null page.
			page = null;
		}
	}
	return page;
}

/**
 * <code>getPageName</code> returns the name of the current JPropertyPage class.
 * <p>
 * In your custom JPropertyPage panels, you need to provide this method. Refer to  
 * the getPageName() method descriptions in the Chart Customizer for examples.
 *
 * @return		The name of the current JPropertyPage class.
 */

	public static String getPageName()
	{
		return "JPropertyPage";
	}

	/**
	 * <code>getPageTitle</code> returns the full name of the current JPropertyPage for 
	 * titles of panels and frames. The string is taken from the customizer
	 * resource bundle.
	 *
 	* @return		The full name of the current JPropertyPage for 
	 * titles of panels and frames
	 */

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key3");
	}
	/**
 	* <code>getPropertyFrame</code> returns a new JFrame for showing the 
	* JPropertyPage panel. The frame class named by CUSTOM_PACKAGE and 
	* CUSTOM_FRAME is loaded dynamically; if that fails, an error is shown
	* and the frame of the superclass is used.
	 *
 	 * @return	JFrame to be used for this JPropertyPage
	 */

	public JFrame getPropertyFrame()
	{
		JFrame frm;
		String frm_class = CUSTOM_PACKAGE+"."+CUSTOM_FRAME;
		try
		{
			frm = (JFrame) Class.forName(frm_class).newInstance();
		}
		catch(Exception ex)
		{
			// On failure an error is shown and the superclass frame is used, so a frame is still
			// returned.
			showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2")+" "+frm_class);
			frm = super.getPropertyFrame();
		}
		return frm;
	}


	/**
	 * <code>init</code> initializes common variables and construct the 
	 * JPropertyPage panel. 
	 * <p>
	 * In your custom JPropertyPage panels, you need to extend this init() method 
	 * by adding code to actually create the GUI elements. 
	 * Refer to the init() method descriptions of existing 
	 * panels in the Chart Customizer for examples.
	 */

	public void init()
	{
		// Subclasses call this first and then install their own layout.
		setLayout(new GridLayout(1,1));
		setToolTipText(getPageTitle());
		// Each call appends to the shared list.
		pages.addElement(this);
		init = true;
	}
	/**
	 * <code>propertyChange</code> implements the support
	 * for the reception of PropertyChangeEvents defined
	 * in the PropertyChangeListener interface.
	 * 
	 * @param		evt		PropertyChangeEvent
	 * 
	 * @see			 JFieldEditor
	 * @see			 JBooleanEditor
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only the source and new value are passed on. The property name and old value are
		// dropped.
		propertyChanged(evt.getSource(),evt.getNewValue());
	}
	/**
	 * <code>propertyChanged</code> acts in situations where a user manipulates
	 * components on this JPropertyPage's GUI that cause a property change. 
	 * The components dispatch property change events through propertyChange to this 
	 * method. Using this object reference, the application can update its 
	 * target object to ensure that the change is effective before requesting 
	 * that the target object be repainted. 
	 *
	 * @see	propertyChange
	 *
	 * @param	obj			Source Object
	 * @param	value		The object containing the new value
	 */

	public void propertyChanged
	(
		Object		obj	,
		Object		value
	)
	{
		// The base page does nothing with changes. Subclasses override this to update their
		// target.
		if (target == null) return;

	}
	/**
	 * <code>removePropertyChangeListener</code> this is a standard BeanInfo 
	 * method used to remove a PropertyChangeListener on this JPropertyPage. 
	 * <p>
	 *
 	 * @param	listener	PropertyChangeListener.
	 */
	public void  removePropertyChangeListener(PropertyChangeListener listener)
	{
		if (listeners == null) return;
		listeners.removePropertyChangeListener(listener);
	}
	/**
	 * <code>resizeFrame</code> resizes the frame given the size 
	 * of the JComponent by packing its components and gets the preferred 
	 * size to set the size of the frame.
	 * 
	 * 
	 * @param jcomponent the JComponent to be passed to this method.
	 * @see JComponent
	 */

	public static void resizeFrame(JComponent jcomponent)
	{
		JFrame frm = getFrame(jcomponent);
		// Packing first lays out the components so the preferred size is current. A 300x200 page
		// gives a 310x250 frame.
		frm.pack();

		Dimension d = jcomponent.getPreferredSize();
		frm.setSize(d.width+10,d.height+50);
	}
	/**
	 *  This method is a thin wrapper around the setObject(object) method that
	 *  uses the current object. The function is defined to assist your setting
	 *  of Chart bean methods for Panels without knowing which Panel may be running.
	 *  
	 * 
	 * @see			#setObject(Object)
	 */
	public void setObject()
	{
		// Re-applies the current object so that an overriding setObject refreshes its fields from
		// it.
		setObject(getObject());
	}

	/**
	 * <code>setObject</code> used by external classes to specify which Java Bean 
	 * is being used by this JPropertyPage in order to gather user input.
	 * <p>
	 * 
 	 * @param	obj	is the Java Bean Object for JPropertyPage. 
	 */
	
	public void setObject(Object obj)
	{
		// Any object, including null, is accepted here.
		target = obj;
	}

}
