/*
 * Builds a JTabbedPane of customizer property pages from a table of {localized tab title, page
 * class name} rows, and keeps the selected page pointed at one shared target object. init calls
 * makeTabs on the table returned by getPages, and getTabComponent turns each class name into a
 * JPropertyPage by reflection. stateChanged runs on each tab switch: it creates a page that is
 * missing by looking up its title in the same table, initializes the page if needed and hands it
 * the target. The static start_up flag is shared by all instances; while it is set, new pages skip
 * init, except the ChartTabs and ChartGeneralPage entries, and get init on their first selection
 * instead.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The JTabbedPane container for all JCChart customizer pages.
 */
public class TabbedPropertyPage extends JPropertyPage implements ChangeListener {
    /**
     * Each row is {tab title, page class name}. The title comes from the resource bundle and is
     * also the key stateChanged uses to find the row again, so titles within one table should
     * differ. Names without a package are resolved in this package by getTabComponent, and only
     * the table that getPages returns is turned into tabs here.
     */
    protected String [][] pages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key67"),      "PropertyPage"},
	};
    protected String [][] bigChartPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key68"),      "ChartTabs"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key69"),      "DataViewList"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key70"),         "ChartAxisList"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key71"),         "ChartAreaTabs"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key72"),              "LegendTabs"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key73"),               "TitleTabs"},
	};
    protected String [][] chartPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),     "ChartGeneralPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),             "ChartColorPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),            "ChartBorderPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key78"),          "ChartTriggerPage"},
	};
    protected String [][] typeSpecificPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key79"),	        "BarChartPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key80"),        	"PieChartPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key81"),       "CandleChartPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key82"),	        "HiLoChartPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key344"),	        "AreaChartPage"},
			};
    protected String [][] axisAttachPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"),   "ViewAxisPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key84"),	        "AxisRelationPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key85"),	        "AxisPlacementPage"},
	};
    protected String [][] dataViewPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),     "DataViewGeneralPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key86"),              "ChartDataList"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key87"),          "AxisOrientPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key88"),	        "DataStyleList"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key89"),       "DataViewLabelPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key317"),       "DataBindingTabs"},
	};
    protected String [][] chartAreaPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),     "ChartAreaGeneralPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key90"),       "AreaLocationPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key91"),             "View3DPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),      "ChartColorPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),     "ChartBorderPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key92"),         "PlotAreaTabs"},
	};
    protected String [][] plotAreaPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key75"),     "PlotAreaMarginPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),      "ChartColorPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),     "PlotAreaBorderPage"},
	};
    protected String [][] axisPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),     "AxisGeneralPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key93"),           "AxisAnnoPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key94"),          "AxisScalePage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key95"),          "AxisTitlePage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key89"),        "AxisLabelTabs"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key96"),           "AxisGridPage"},
	};
    /**
     * Unlike the other tables this one is static, so its titles are read from the bundle once,
     * when the class is initialized, and are shared by all instances.
     */
    protected static String [][] axisLabelPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97"),       "LabelValuePage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key98"),        "TimeLabelPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key99"),         "ValueLabelPage"},
	};
    protected String [][] dataStylePages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key100"),     "FillStylePage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key101"),          "LineStylePage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key102"),       "SymbolStylePage"},
	};
    protected String [][] titlePages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key103"),      "HeaderTabs"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key104"),      "FooterTabs"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key105"),      "ChartLabelList"},
	};
    protected String [][] legendPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),     "LegendGeneralPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key90"),       "AreaLocationPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),      "ChartColorPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),     "ChartBorderPage"},
	};
    protected String [][] headerPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),          "TitleGeneralPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key90"),        "AreaLocationPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),      "ChartColorPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),     "ChartBorderPage"},
	};
    protected String [][] chartLabelPages = {
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),  "ChartLabelGeneralPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key114"),    "ChartLabelAttachPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key90"),      "ChartLabelLocationPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),      "ChartColorPage"},
				{JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),     "ChartBorderPage"},
	};

    protected String [][] dataBindingPages = {
			    {JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key319"), "DataBoundSourcePage"},
    };

    /**
     * Null until init runs; getCurrentPage treats null as the cue to call init.
     */
    protected JTabbedPane tabManager;
    /**
     * Set when getTabComponent creates a page by reflection; stateChanged clears it after
     * re-laying out this container once.
     */
    private boolean new_page = false;
    /**
     * The object being customized; setObject stores it and stateChanged passes it to each page as
     * that page is selected.
     */
    Object target = null;
    /**
     * Static, so one flag serves every instance; it starts true and is cleared only in
     * stateChanged, when a selected tab's page has to be created.
     */
    private static boolean start_up = true;

    /**
     * Calls init first if it has not run. If the selected component is not a JPropertyPage, the
     * cast throws and the exception is swallowed, so the result is null in that case and also when
     * no tab is selected.
     */
    public JPropertyPage getCurrentPage () {
	if (tabManager == null)
	    init();
	try {
		JPropertyPage jpp= (JPropertyPage)tabManager.getSelectedComponent();
	    if (jpp != null)
		return jpp;
	} catch (Exception e) { }
	return null;
    }


    public Object getObject(){
	return target;
    }


    public static String getPageName(){
    	return "TabbedPropertyPage";
    }


    public static String getPageTitle(){
    	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key7");
    }

    /**
     * Picks the table that makeTabs and stateChanged read; here it is always the one-row pages
     * table.
     */
    public String [][] getPages(){
	return pages;
    }

    /**
     * getSelectedIndex gives -1 when no tab is selected, and the result then stays null.
     */
    private String getSelectedTabTitle()
	{
	String tabTitle = null;
	int  i = tabManager.getSelectedIndex();

		if (i >=0)
			tabTitle = tabManager.getTitleAt(i);

	return tabTitle;
	}


    /**
     * The name is tried first as a class in this package, then as a fully qualified class name; if
     * both fail, a DefaultPropertyPage is built and given the name as its object. For example,
     * "ChartTabs" loads com.klg.jclass.chart.customizer.ChartTabs. The result is never null.
     */
    protected JComponent getTabComponent(String Page_Name)
	{
	JPropertyPage comp=null;

	    try {
			// While start_up is set, only these two names get init at once; any other page waits
			// until stateChanged finds its init flag unset.
			if (start_up && ((Page_Name.compareTo("ChartTabs") == 0 ) || (Page_Name.compareTo("ChartGeneralPage") == 0)))
			{
				comp=(JPropertyPage)(Class.forName("com.klg.jclass.chart.customizer." + Page_Name).newInstance());
				comp.init();
				new_page = true;
			} else 	{
				comp=(JPropertyPage)(Class.forName("com.klg.jclass.chart.customizer." + Page_Name).newInstance());

				// During start up, other pages are initialized lazily when selected
				if (!start_up)
    				comp.init();

				new_page = true;
			}

	    } catch (Exception e) {
		// Fall back to treating the name as a fully qualified class name
		try {
		    comp=(JPropertyPage)(Class.forName(Page_Name).newInstance());

				if (!start_up)
					comp.init();

		    new_page = true;
		} catch (Exception ee) {
		    // new_page is not set on this path, so this fallback page does not trigger the extra
		    // layout in stateChanged.
		    comp = new DefaultPropertyPage();
		    comp.init();
		    comp.setObject(Page_Name);
		};
	    }

		return comp;
	}

     /**
      * After the base setup, builds the tab pane from getPages and adds it to this page.
      */
     public void init(){
	super.init();
	setToolTipText(getPageTitle());

	tabManager = makeTabs(getPages());
	this.add(tabManager);
    } // init() end

    /**
     * Standalone preview. It tries to load a custom frame class by reflection and, if that fails,
     * prints the exception and uses a plain JFrame. The frame is made 200 pixels wider and 100
     * taller than the page's preferred size, so a 400x300 preference gives a 600x400 frame.
     */
    public static void main(String[] args) {
        JFrame f;
	try{
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
            System.out.println(e);
	    f = new JFrame();
	};
    	f.setTitle (getPageTitle());

	TabbedPropertyPage top = new TabbedPropertyPage();

	top.setBackground(Color.lightGray);
	top.init();
	f.getContentPane().add(top);
	f.pack();
	Dimension d = top.getPreferredSize();
	f.setSize(d.width + 200, d.height +100);
	f.show();
    }


   	/**
   	 * The listener is registered before any tab is added. JTabbedPane selects the first tab added
   	 * and fires a change event, so stateChanged may already run for that tab before init has
   	 * stored the pane in tabManager.
   	 */
   	public JTabbedPane makeTabs(String [][] pages){
	    JTabbedPane tabs = new JTabbedPane();
	    tabs.addChangeListener(this);
	    for (int i=0; i<pages.length; i++) {
            JComponent comp = getTabComponent(pages[i][1]);
            tabs.addTab(pages[i][0], comp);
	    }
	return tabs;
	}

    /**
     * Pushes the target only to the page now selected; other pages receive it in stateChanged when
     * they are selected.
     */
    public void setObject(Object obj){
	target =obj;

	updateCurrentPage();
    }

    public void stateChanged(ChangeEvent e){
		if (!(e.getSource() instanceof JTabbedPane))
			return;

	JPropertyPage jpp = null;
	int j, l, pos = -1;
        String title, page = null;
	JTabbedPane t = (JTabbedPane)e.getSource();

	if (t == null)
	    return;

	try {
	    jpp = (JPropertyPage)t.getSelectedComponent();

	    // Create the page for the selected tab on first selection
	    if (jpp == null) {
	        title = getSelectedTabTitle();
		String [][] ppages = getPages();
	        l = ppages.length;

		for (j = 0; j< l; j++)
	            if (title.compareTo(ppages[j][0]) == 0){
		        page = (ppages[j][1]);
		        pos = j;
		        break;
		    }

		// The first on-demand creation ends start-up mode for every instance, so from then on
		// getTabComponent initializes each page it makes.
		if (start_up)
			start_up = false;

		jpp=(JPropertyPage)getTabComponent(page);

		if (jpp != null && pos >= 0) {
            tabManager.setComponentAt(pos, jpp);
        }
	    }

	    if (jpp == null) return;

	    // Pages built during start-up were created without init, and they get it here on first
	    // selection.
	    if (!jpp.init) jpp.init();

	    jpp.setObject(getObject());
	    jpp.doLayout();

	    // Re-lays out this container once after a new page, then clears the flag so later switches
	    // skip it.
	    if (new_page) {
	        this.doLayout();
	        new_page = false;
	    }
	} catch (Exception ex) { }
    }

    public void updateCurrentPage(){
	JPropertyPage jpp = getCurrentPage();

	if (jpp != null)
            jpp.setObject(getObject());
    }
}
