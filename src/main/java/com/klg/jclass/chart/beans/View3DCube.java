/*
 * Draws a square with two slanted side faces that preview a chart's 3D view, using the depth,
 * elevation and rotation typed into the owning View3DEditor. Dragging edits those values.
 * mousePressed records the start point and starting values, and mouseDragged writes start plus
 * offset back to the editor's text fields. Each write calls parent.setSelectedValue(true), which
 * clamps the fields, reformats them and repaints this panel. paintComponent sets scaleWidth and
 * scaleHeight, which mouseDragged divides by, so the panel must have been painted before a drag
 * changes elevation or rotation.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCFillStyle;
import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class View3DCube extends JPanel implements MouseListener, MouseMotionListener {

	protected View3DEditor parent;

	/**
	 * Chosen at press time from the depth checkbox, so toggling the box mid-drag has no effect
	 * until the next press.
	 */
	protected boolean inDepthChange= false;
	/**
	 * first is non-null only between press and release. last is null until the first drag event
	 * after a press.
	 */
	protected Point first, last;
	protected int firstDepth, firstElevation, firstRotation, scaleWidth, scaleHeight, deltaX, deltaY;

	View3DCube(View3DEditor parent) {
		super();

		this.parent= parent;
		
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		// Mouse listeners
		addMouseListener(this);
		addMouseMotionListener(this);

	}

	/**
	 * Projects the depth along the rotated, elevated axis, then clamps the offset to w by h.
	 * Example: depth 80, elevation 0, rotation 30, w 100 gives z_length 1, ndx 0.5, z_factor 1.5,
	 * len 66.7, deltaX 33, deltaY 0.
	 */
	void calculateDeltas(int w, int h) {

		if (parent == null) {
			return;
		}
		
		int depth= getDepth();
		int elev= getElevation();
		int rot= getRotation();

		double nRot= JCNumberUtil.degToRad(rot);
		double zf= JCNumberUtil.degToRad(elev);

		double ndx= Math.sin(nRot);
		double sindy= Math.sin(zf);
		double cosdy= Math.cos(zf);

		// ----- set depth effect (z-axis) -----
		double z_length= depth / 80.0;
		double z_factor= 1.0 + JCNumberUtil.abs(ndx) * cosdy * z_length;
		// Dividing by z_factor shortens the offset as the sideways component grows. max keeps a
		// zero or negative width from producing a zero or negative length.
		double len= JCNumberUtil.max(1.0, w) / z_factor * z_length;

		deltaX= (int)(len * ndx * cosdy);
		deltaY= (int)(-len * sindy);

		if (Math.abs(deltaX) > w) {
			deltaX= (deltaX < 0) ? -w : w;
		}

		if (Math.abs(deltaY) > h) {
			deltaY= (deltaY < 0) ? -h : h;
		}

	}

	private boolean getChangeDepth() {
		return parent.cbDepth.isSelected();
	}

	/**
	 * Each getter parses the editor's field text with Integer.parseInt, which throws
	 * NumberFormatException on text that is not an integer.
	 */
	private int getDepth() {
		return Integer.parseInt(parent.textDepth.getText());
	}

	private int getElevation() {
		return Integer.parseInt(parent.textElevation.getText());
	}

	private int getRotation() {
		return Integer.parseInt(parent.textRotation.getText());
	}
	public void mouseClicked(MouseEvent e) { }
	public void mouseDragged(MouseEvent e) {

		if (first == null) {
			return;
		}

		int newX= e.getX();
		int newY= e.getY();

		// ----- catch event staring after entering the source object -----
		if (last == null) {
			last= new Point(newX, newY);
			return;
		}
		if (newX == last.x && newY == last.y) {
			return;
		}

		// ----- get change since first event & reset previous -----
		int chY= newY - first.y;
		int chX= newX - first.x;
		last.x= newX;
		last.y= newY;

		if (inDepthChange) {
			// ----- change depth: 1 pixel per depth unit -----
			setDepth(firstDepth + chY);
		} else {

			// ---- change elevation & rotation, 90 degrees per scale length ---
			double vScale= 90.0 / (double)scaleWidth;
			double hScale= 90.0 / (double)scaleHeight;

			int el= firstElevation;
			int rt= firstRotation;

			el+= (double)chY * hScale;
			rt-= (double)chX * vScale;
			setElevation(el);
			setRotation(rt);
		}
	}

	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mouseMoved(MouseEvent e) { }
	public void mousePressed(MouseEvent e) {

		// ----- change depth or elev/rot -----
		inDepthChange= getChangeDepth();

		// ----- save values for delta -----
		first= new Point(e.getX(), e.getY());
		last= null;
		firstDepth= getDepth();
		firstElevation= getElevation();
		firstRotation= getRotation();

	}

	public void mouseReleased(MouseEvent e) {
		first= null;
	}

	public void paintComponent(Graphics graphic) {

		if (graphic == null) {
			return;
		}

		super.paintComponent(graphic);

		Graphics g2= graphic.create();
		Rectangle targetRect= getBounds(null);

		// ----- calc available height & width ---
		int maxW= targetRect.width / 3;
		// The square's side is one third of the smaller panel dimension. For example, a 300x240
		// panel gives a side of 80 at (110, 80), scaleWidth 102 and scaleHeight 72.
		int maxH= targetRect.height / 3;
		int oriented= SwingConstants.VERTICAL;

		if (maxW <= maxH) {
			oriented= SwingConstants.HORIZONTAL;
		}

		Color fg= Color.black;

		// -----  the square draw a square only---
		int big= Math.min(maxW, maxH);

		Rectangle rect= new Rectangle((targetRect.width - big) / 2,
			(targetRect.height - big) / 2, big, big);

		//fill with a fill colors
		Color fillColor= Color.red;
		JCFillStyle fill= new JCFillStyle(fillColor, 1);
		fill.fillOutlineRect(g2, rect.x, rect.y, rect.width, rect.height, fg);

		scaleWidth= (targetRect.width - rect.width) / 2 - 8;
		scaleHeight= (targetRect.height - rect.height) / 2 - 8;
		calculateDeltas(scaleWidth, scaleHeight);

		// With no offset, for example at depth 0, only the flat square is drawn.
		if (deltaX == 0 && deltaY == 0) {
			return;
		}

		Point p[]= new Point[4];

		// ---- draw perspective y-face ---
		Polygon poly;
		// The face starts from the top edge when deltaY is negative, otherwise from the bottom
		// edge. deltaY <= 0 gets highlight fill and positive deltaY gets shadow.
		if (deltaY < 0) {
			p[0]= new Point(rect.x, rect.y);
		} else {
			p[0]= new Point(rect.x, rect.y + rect.height);
		}
		p[1]= new Point(deltaX, deltaY);
		p[2]= new Point(rect.width, 0);
		p[3]= new Point(-deltaX, -deltaY);
		poly= JCNumberUtil.pointsToPolygon(p);

		if (deltaY <= 0) {
			fill.fillOutlinePolygonHighlight(g2, poly, fg);
		} else {
			fill.fillOutlinePolygonShadow(g2, poly, fg);
		}

		// ----- draw perspective z-face ----
		if (deltaX < 0) {
			p[0]= new Point(rect.x, rect.y);
		} else {
			p[0]= new Point(rect.x + rect.width, rect.y);
		}
		p[1]= new Point(deltaX, deltaY);
		p[2]= new Point(0, rect.height);
		p[3]= new Point(-deltaX, -deltaY);
		poly= JCNumberUtil.pointsToPolygon(p);

		if (deltaX <= 0) {
			fill.fillOutlinePolygonHighlight(g2, poly, fg);
		} else {
			fill.fillOutlinePolygonShadow(g2, poly, fg);
		}

		g2.dispose();
	}

	/**
	 * Each setter writes the field and then calls setSelectedValue(true), which clamps depth to
	 * 0..500 and angles to -45..45. So dragging past a limit leaves the field at the limit.
	 */
	private void setDepth(int n) {
		parent.textDepth.setText(Integer.toString(n));
		parent.setSelectedValue(true);
	}

	private void setElevation(int n) {
		parent.textElevation.setText(Integer.toString(n));
		parent.setSelectedValue(true);
	}

	private void setRotation(int n) {
		parent.textRotation.setText(Integer.toString(n));
		parent.setSelectedValue(true);
	}
	
}
