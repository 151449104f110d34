package com.klg.jclass.chart;

import java.awt.Color;

/**
 * JCChartStyle is the style wrapper class for the chart.
 *
 */
public class JCChartStyle implements java.io.Serializable {
	/**
	 * Each of the three sub-styles has its parent field pointed back at this object whenever it is
	 * installed, so a sub-style can reach the listeners held in parents.
	 */
	protected JCLineStyle lineStyle = null; 
	protected JCFillStyle fillStyle = null;
	protected JCSymbolStyle symbolStyle = null; 
	/**
	 * Listeners told of style changes. addParent keeps entries unique by reference.
	 */
	protected java.util.Vector parents = new java.util.Vector(); 
		
	public JCChartStyle() {
		// Every sub-style starts from a default made without a chart.
		lineStyle = JCLineStyle.makeDefault(null);	
		fillStyle = JCFillStyle.makeDefault(null);
		symbolStyle = JCSymbolStyle.makeDefault(null);
		
		symbolStyle.parent = this; 
		fillStyle.parent = this; 
		lineStyle.parent = this; 
	}
	
	/**
	 * None of the three arguments may be null, because each one has its parent set here.
	 */
	public JCChartStyle(JCLineStyle line, JCFillStyle fill, JCSymbolStyle symbol) {
		lineStyle = line; 
		fillStyle = fill; 
		symbolStyle = symbol; 
		
		symbolStyle.parent = this; 
		fillStyle.parent = this; 
		lineStyle.parent = this; 
	}

	/**
	 * Duplicates are found by reference, not equals, so an equal but distinct listener is added
	 * again.
	 */
	public void addParent(Changeable c) {
		for (int i = 0; i < parents.size(); i++)
			if (parents.elementAt(i) == c)
				return; 
		parents.addElement(c); 
	}
	
	/**
	 * Parents are notified in the order they were added, each with the same bits.
	 */
	void callParentSetChanged(boolean redraw, int bits) {
		if (parents == null)
			return; 
		for (int i = 0; i < parents.size(); i++) 
			((Changeable)parents.elementAt(i)).setChanged(true, bits); 
	}
	
	public void clearParents() {
		// Replaces the vector instead of emptying it, so a reference taken earlier still holds the
		// old listeners.
		parents = new java.util.Vector();
	}
	
	/**
	 * The getters return null, 0 or -1 when the sub-style is absent and do not create one. The
	 * setters below create it on demand.
	 */
	public Color getFillBackground() {
		if (fillStyle == null)
			return null;
		return fillStyle.getBackground();
	}
	
	public Color getFillColor() {
		if (fillStyle == null)
			return null;
		return fillStyle.getColor();
	}
	
	public java.awt.Image getFillImage() {
		if (fillStyle == null)
			return null;
		return fillStyle.getImage();
	}
	
	public int getFillPattern() {
		if (fillStyle == null)
			return 0;
		return fillStyle.getPattern();
	}
	
	public JCFillStyle getFillStyle() {
		return fillStyle; 
	}
	
	public int getLineCap() {
		if (lineStyle == null)
			return -1;
		return lineStyle.getCap();
	}
	
	public Color getLineColor() {
		if (lineStyle == null)
			return null;
		return lineStyle.getColor();
	}
	
	public int getLineJoin() {
		if (lineStyle == null)
			return -1;
		return lineStyle.getJoin();
	}
	
	public int getLinePattern() {
		if (lineStyle == null)
			return 0; 
		return lineStyle.getPattern();
	}
	
	public JCLineStyle getLineStyle() {
		return lineStyle; 
	}
	
	public int getLineWidth() {
		if (lineStyle == null)
			return 0;
		return lineStyle.getWidth();
	}
		
	public java.awt.Color getSymbolColor() {
		if (symbolStyle == null)
			return null;
		return symbolStyle.getColor();
	}
	
	public JCShape getSymbolCustomShape() {
		if (symbolStyle == null)
			return null;
		return symbolStyle.getCustomShape();
	}
	
	public int getSymbolShape() {
		if (symbolStyle == null)
			return 0;
		return symbolStyle.getShape();
	}
	
	public int getSymbolSize() {
		if (symbolStyle == null)
			return 0;
		return symbolStyle.getSize();
	}
	
	public JCSymbolStyle getSymbolStyle() {
		return symbolStyle; 
	}	
	
	/**
	 * Returns a default style.
	 * 
	 * @param	chart	The chart to use as a reference for the style.
	 */
	public static JCChartStyle makeDefault(JCChart chart) {
		return makeDefault(chart, null, false);
	}

	/**
	 * Returns a default style.
	 * 
	 * @param	chart	The chart to use as a reference for the style.
	 * @param changeable The object to add as a parent to the style.
	 * When null, the chart area of the chart is used, if a chart is given. 
	 */
	public static JCChartStyle makeDefault(JCChart chart, Changeable changeable) {
		return makeDefault(chart, changeable, false);
	}

	/**
	 * Returns a default style. The default background depends on whether
	 * the value of the <CODE>whiteBackground</CODE> parameter is true or false.
	 * 
	 * @param	chart	The chart to use as a reference for the style.
	 * @param changeable The object to add as a parent to the style.
	 * When null, the chart area of the chart is used, if a chart is given. 
	 */
	public static JCChartStyle makeDefault(JCChart chart, Changeable changeable, boolean whiteBackground) {
		JCChartStyle style = new JCChartStyle ( JCLineStyle.makeDefault(chart),
												JCFillStyle.makeDefault(chart, whiteBackground),
												JCSymbolStyle.makeDefault(chart) );
												
		// An explicit changeable takes precedence over the chart area. With neither, the style
		// starts with no parents and changes notify no one.
		if (changeable != null)
			style.parents.addElement(changeable); 
		else if (chart != null)
			style.parents.addElement(chart.getChartArea()); 
		// No parent passed in, use ChartArea
													
		return style;		
	}
	
	public void removeParent(Changeable c) {
		for (int i = 0; i < parents.size(); i++)
			if (parents.elementAt(i) == c)
				parents.removeElementAt(i); 
	}
	
	/**
	 * A sub-style created here is a chart-less default, and its parent field is not set to this
	 * style.
	 */
	public void setFillBackground(Color color) {
		if (fillStyle == null)
			fillStyle = JCFillStyle.makeDefault(null); 
		fillStyle.setBackground(color); 
	}
	
	public void setFillColor(Color color) {
		if (fillStyle == null)
			fillStyle = JCFillStyle.makeDefault(null); 
		fillStyle.setColor(color); 
	}
	
	public void setFillImage(java.awt.Image image) {
		if (fillStyle == null)
			fillStyle = JCFillStyle.makeDefault(null); 
		fillStyle.setImage(image); 
	}
	
	public void setFillPattern(int pattern) {
		if (fillStyle == null)
			fillStyle = JCFillStyle.makeDefault(null); 
		fillStyle.setPattern(pattern); 
	}

	public void setFillStyle(JCFillStyle style) {
		// Passing the same instance again does nothing and sends no notification. A new instance
		// must not be null, because its parent is assigned at once.
		if (fillStyle == style)
			return; 
		fillStyle = style; 
		fillStyle.parent = this; 
		callParentSetChanged(true, 33);
	}

	public void setLineCap(int cap) {
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null); 
		lineStyle.setCap(cap); 
	}
	
	public void setLineColor(Color color) {
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null); 
		lineStyle.setColor(color); 
	}
	
	public void setLineJoin(int join) {
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null); 
		lineStyle.setJoin(join); 
	}
	
	public void setLinePattern(int pattern) {
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null); 
		lineStyle.setPattern(pattern); 
	}
	
	public void setLineStyle(JCLineStyle style) {
		// Same rule as setFillStyle: the same instance is a no-op, and a new one must be non-null
		// before all parents are notified.
		if (lineStyle == style)
			return; 
		lineStyle = style; 
		lineStyle.parent = this; 
		callParentSetChanged(true, 17);
	}
	
	public void setLineWidth(int width) {
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null); 
		lineStyle.setWidth(width); 
	}
	
	public void setSymbolColor(java.awt.Color color) {
		if (symbolStyle == null)
			symbolStyle = JCSymbolStyle.makeDefault(null); 
		symbolStyle.setColor(color); 
	}
	
	public void setSymbolCustomShape(JCShape shape) {
		if (symbolStyle == null)
			symbolStyle = JCSymbolStyle.makeDefault(null); 
		symbolStyle.setCustomShape(shape); 
	}
	
	public void setSymbolShape(int shape) {		
		if (symbolStyle == null)
			symbolStyle = JCSymbolStyle.makeDefault(null); 
		symbolStyle.setShape(shape); 
	}
	
	public void setSymbolSize(int size) {
		if (symbolStyle == null)
			symbolStyle = JCSymbolStyle.makeDefault(null); 
		symbolStyle.setSize(size); 
	}
	
	public void setSymbolStyle(JCSymbolStyle style) {
		// Same rule as setFillStyle: the same instance is a no-op, and a new one must be non-null
		// before all parents are notified.
		if (symbolStyle == style)
			return; 
		symbolStyle = style; 
		symbolStyle.parent = this; 
		callParentSetChanged(true, 17);
	}
}
