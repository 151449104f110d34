/*
 * Shows a chart's axes in an outline tree and applies axis add and remove requests from a dialog
 * to the chart area. Given a JCChart, setObject adds a row per data view with child rows for its X
 * and Y axes, then places the chart area's other axes. Axes derived through a formula originator
 * go under the originator's data view; the remaining axes go at the root. It finishes by calling
 * itself with the first axis. propertyChanged edits the chart's axis lists, removes or adds the
 * matching tree node, closes the dialog frame and calls the no-argument setObject(); it does
 * nothing until a chart has been set.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

/** 
 * Axis List panel of the chart customizer.
 * @see ChartCustomizer
 **/
public class ChartAxisList extends OutlinedPropertyPage {
    /**
     * Chart being edited; stays null until setObject receives a JCChart.
     */
    private JCChart target = null;

/**
 * Returns a JCChart object that the customizer modifies.
 **/
    public Object getObject() {
	return target;
    }
/**
 * Returns an outline description for the component.
 **/
    public String[] getOutlineDesc() {
	return OutlinedPropertyPage.axesOutline;
    }
/**
 * @see JCustomizer
 * @see JCustomizerPage#getPageName
 **/
    public static String getPageName() {
	return "ChartAxisList"; 
    }
/**
 * @see JCustomizer
 * @see JCustomizerPage#getPageName
 **/
    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key192"); 
    }
/**
 * Do the initialization of the page.
 **/
    public void init() {
	super.init(); 
	setToolTipText(getPageTitle());
	title.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key70")+":"); 
    }
    
    /** Entry point for ChartAxisList when used as a standalone dialog. **/
    public static void main(String args[]) {
	JFrame f;
	try {
	    // Any failure to load or create the custom frame falls back to a plain JFrame.
	    f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());

	ChartAxisList test = new ChartAxisList();
	test.setBackground(Color.lightGray);
	test.init();
	test.setObject(new JCChart());

	f.getContentPane().add(test);
	f.pack();
	Dimension size = test.getPreferredSize();
	// The frame is made 200 pixels wider and 100 pixels taller than the page's preferred size.
	f.setSize(size.width + 200, size.height + 100);
	f.show();
    }

/**
 * Receive property change events from other panels in the customizer
 * (e.g., the add/remove dialog).
 **/
    public void propertyChanged(Object source, Object newObj) {
	if (target == null)
	    return;
		
	if (source == dialog) {
	    JCAxis axis = (JCAxis) newObj;
	    if (dialog.getMode() == JAddRemoveDialog.MODE_REMOVE) {
		boolean found = false;
		int j = 0;
		// Pass b=0 searches the X axes and pass b=1 the Y axes, each in a Vector copy, so the
		// chart's lists change only through setXAxes or setYAxes.
		for (int b = 0; b < 2; b++) {
		    List al = null;
		    if (b == 0)
			al = new Vector(target.getChartArea().getXAxes());
		    else
			al = new Vector(target.getChartArea().getYAxes());
		    if (al != null) {
			for (j=0; j < al.size(); j++) {
			    Object tmpAxis = al.get(j);
			    // Matching is by identity, not equals.
			    if (tmpAxis == axis) {
				found = true;
				break;
			    }
			}
		    }
		    // j still holds the index where the inner loop broke. A match in the X list ends the
		    // outer loop, so the Y list is not searched.
		    if (found) {
			al.remove(j);
			Vector newVector = new Vector(al);
			if (b==0)
			    target.getChartArea().setXAxes(newVector);
			else
			    target.getChartArea().setYAxes(newVector);
			                      			
			JCustomNode root = (JCustomNode) tree.getRoot();
			JCustomNode node = tree.findNode(root, axis);
			tree.removeNode(node);
			JCCustomizerPage.getFrame(dialog).dispose();
			break;
		    }
		}
	    } else if (dialog.getMode()==JAddRemoveDialog.MODE_ADD) {
		List xAxes = target.getChartArea().getXAxes();
		// A new axis is appended to the X list when its isVertical matches the first X axis;
		// otherwise it goes to the end of the Y list, at index 0 when that list is null. For
		// example, with one horizontal X axis, a new horizontal axis lands at X index 1.
		if (xAxes != null && xAxes.size() >= 1 && ((JCAxis) xAxes.get(0)).isVertical()== axis.isVertical())
		    target.getChartArea().setXAxis(xAxes.size(), axis);
		else {
		    List yAxes = target.getChartArea().getYAxes();
		    int size = (yAxes == null) ? 0 : yAxes.size();
		    target.getChartArea().setYAxis(size,axis);	
		}
		JCCustomizerPage.getFrame(dialog).dispose();
	    }
	    // Runs after every dialog event, whatever the mode.
	    setObject();
	    return;
	}
    }
/**
 * Called to set the chart top-level object, or axis list/title.
 * The <code>obj</code> parameter can be a JCChart object, 
 * a JCChartArea object, a ChartDataView object or a JCAxis object.
 **/
    public void setObject(Object obj) {
	// Running row index for the chart-area and data-view branches.
	int count = 0;
	Object lastObj = null;	
	JCustomNode root = (JCustomNode)tree.getRoot();
		
	if (obj instanceof JCChart) {
	    target = (JCChart) obj;    
	    List li = target.getDataView();
	    Iterator iter = li.iterator();
	    int dnCounter = 0;
	    int xCounter = 0;
	    int yCounter = 0;
	    int dataNum = 0;
	    while (iter.hasNext()) {
		ChartDataView cdv = (ChartDataView) iter.next();
		// An existing data view row is reused and passed to setNode at position dataNum; otherwise
		// a new row is made under the root.
		JCustomNode dataRow = tree.findNode(root, cdv);
		if (dataRow==null) {
		    dataRow =  new JCustomNode(cdv.getName());
		    tree.addNode(dataRow, root);
		    dataRow.setUserData(cdv);
		}
		else {
		    setNode(root, cdv.getName(), dataNum, (Object) cdv);
		}
		dnCounter++;
		ChartInteriorRegion xAxis = cdv.getXAxis();
		ChartInteriorRegion yAxis = cdv.getYAxis();
				
			
		JCustomNode nodesX = tree.findNode(root, xAxis);
		// New labels number axes by data view order, so the second view's X axis named A becomes
		// "X1(A)". An axis already in the tree keeps its existing label.
		if (nodesX==null) 
		    setNode(dataRow, "X"+xCounter+"("+xAxis.getName()+")", 0, xAxis);
		else
		    setNode(dataRow, nodesX.toString(), 0, xAxis);
		xCounter++;
		JCustomNode nodesY = tree.findNode(root, yAxis);
		if (nodesY==null) 
		    setNode(dataRow, "Y"+yCounter+"("+yAxis.getName()+")", 1, yAxis);
		else
		    setNode(dataRow, nodesY.toString(), 1, yAxis);
		yCounter++;
		// The third child slot of each data view row is set with null.
		setNode(dataRow, null, 2, null);
		dataNum++;
	    }

	    JCChartArea ca = target.getChartArea();

	    List xAxes = ca.getXAxes();
	    List yAxes = ca.getYAxes();
	    // Axes derived from another axis are listed under that axis's data view.
	    if (xAxes != null) {
		for (int i=0; i< xAxes.size(); i++) {
		    Object objA = xAxes.get(i);
		    if (objA == null)
			continue;
		    if (objA instanceof JCAxis) {
			JCAxis ax = (JCAxis) objA;
			JCustomNode node = tree.findNode(root, ax);
			// An axis not yet in the tree whose originator has a node is added next to that node.
			// Its label shows its name, its multiplier, "x+" and its constant.
			if (node == null) {
			    JCAxis primaryAxis;
			    primaryAxis = ax.getFormula().getOriginator();
			    if (primaryAxis != null) {
				node = tree.findNode(root, primaryAxis);
				if (node != null) {
				    String name = " X"+xCounter+" ("+ax.getName()+" "+ax.getFormula().getMultiplier()+"x+"+ax.getFormula().getConstant()+")";
				    JCustomNode dRow = new JCustomNode(name);
				    xCounter++;
				    tree.addNode(dRow, (JCustomNode)node.getParent());
				    dRow.setUserData(ax);
				}
				else 
				    xCounter++;
			    }
			    else {
				// An axis with no originator becomes a root row at index dnCounter, after the data
				// view rows.
				setNode(root, "X"+xCounter+"("+ax.getName()+")", dnCounter, ax);
				xCounter++;	
				dnCounter++;
			    }
			}
			else {
			    // Only axes already at the root advance dnCounter, keeping later root rows after
			    // them.
			    if (node.getParent() == root) {
				xCounter++;
				dnCounter++;
			    }
			}
		    }
		}
	    }

	    // Same as the X pass, with "y+" labels. dnCounter is shared, so Y root rows follow the X
	    // root rows.
	    if (yAxes != null) {
		for (int i=0; i< yAxes.size(); i++) {
		    Object objA = yAxes.get(i);

		    if (objA == null)
			continue;
		    if (objA instanceof JCAxis) {
			JCAxis ax = (JCAxis) objA;
			JCustomNode node = tree.findNode(root, ax);
			if (node == null) {
			    JCAxis primaryAxis;
			
			    primaryAxis = ax.getFormula().getOriginator();
			    if (primaryAxis != null) {
				node = tree.findNode(root, primaryAxis);
				if (node != null) {
				    String name = " Y"+yCounter+" ("+ax.getName()+" "+ax.getFormula().getMultiplier()+"y+"+ax.getFormula().getConstant()+")";
				    JCustomNode dRow =  new JCustomNode(name);
				    yCounter++;
				    tree.addNode(dRow,(JCustomNode) node.getParent());
				    dRow.setUserData(ax);
				}
				else 
				    yCounter++;

			    }
			    else {
				setNode(root, "Y"+yCounter+"("+ax.getName()+")", dnCounter, ax);
				yCounter++;	
				dnCounter++;
			    }
			}
			else {
			    if (node.getParent() == root) {
				yCounter++;
				dnCounter++;
			    }
			}
		    }
		}
	    }
	    // Selects the first X axis, or the first Y axis when there are no X axes. An empty
	    // list counts as having no axes.
	    Object tmpAxis = (xAxes == null || xAxes.isEmpty()) ? ((yAxes == null || yAxes.isEmpty()) ? null : yAxes.get(0)) : xAxes.get(0);
	    // Recurses with a JCAxis, which the last branch handles; when there are no axes, null
	    // matches no branch and nothing happens.
	    setObject(tmpAxis);
	    initSelection(false);	    	    
	    return;
	}
	else if (obj instanceof JCChartArea) {
	    JCChartArea ca = (JCChartArea) obj;
	    List xAxes = ca.getXAxes();
	    List yAxes = ca.getYAxes();
			
	    // Y rows continue count after the X rows. With two X axes and one Y axis, X0 is at 0, X1
	    // at 1 and Y0 at 2, and the null entry at 3.
	    if (xAxes != null) {
		for (count=0; count< xAxes.size(); count++) {
		    String name = "X"+count;
		    setNode(root, name, count, xAxes.get(count));
		}
	    }

	    if (yAxes != null) {
		for (int i=0; i< yAxes.size(); i++,count++) {
		    String name = "Y"+i;
		    setNode(root, name, count, yAxes.get(i));
		}
	    }
	    setNode(root, null, count, null);
	    Object tmpAxis = (xAxes==null || xAxes.isEmpty()) ? ((yAxes==null || yAxes.isEmpty()) ? null: yAxes.get(0)) : xAxes.get(0);
	    setObject(tmpAxis);
	}
	else if (obj instanceof ChartDataView) {

	    ChartDataView cdv = (ChartDataView) obj;
	    JCAxis xAxis = cdv.getXAxis();
	    JCAxis yAxis = cdv.getYAxis();
			
	    // When the view has no X axis, its Y row takes index 0.
	    if (xAxis != null) {
		setNode(root, "X", count, xAxis);
		count++;
	    }
	    if (yAxis != null) {
		setNode(root, "Y", count, yAxis);
		count++;
	    }
	    setNode(root, null, count, null);
	    JCAxis tmpAxis = (xAxis == null) ? yAxis : xAxis;
	    setObject(tmpAxis);
	    // Axes can't be added or removed while a single data view is shown.
	    addButton.setEnabled(false);
	    removeButton.setEnabled(false);
	}
	else if (obj instanceof JCAxis) {
	    JCAxis axis = (JCAxis) obj;
	    count = 0;
	    JCustomNode node = tree.findNode(root, axis);
	    // An axis not in the tree gets a root row titled with its title text. An axis that is
	    // already shown is passed to the editor.
	    if (node == null) {
		JCustomNode dRow;
		dRow = new JCustomNode(String.valueOf(axis.getTitle().getText()));
		dRow.setUserData(axis);
		tree.addNode(dRow, (JCustomNode) root);
	    } 
	    else {
		editor.setObject(axis);
	    }
	}
    }
}
