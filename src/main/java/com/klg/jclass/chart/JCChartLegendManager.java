package com.klg.jclass.chart;

import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendItem;
import com.klg.jclass.util.legend.JCLegendPopulator;
import com.klg.jclass.util.legend.JCLegendRenderer;
import com.klg.jclass.util.swing.TextRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Default legend implementation for charts.
 *
 */
public class JCChartLegendManager implements JCLegendPopulator, JCLegendRenderer,
		Serializable
	{
	protected JCChart chart;

	protected List legendItems = null;
	protected transient CachedViewProps[] cachedView = null;

	/**
	 * Construct a JCChartLegendManager.
	 * @param c the JCChart
	 */
	public JCChartLegendManager(JCChart c)
		{
		chart = c;
		}

	void cacheViewProperties(CachedViewProps cv, ChartDataView view,
		List series)
		{
		cv.view = view;

		cv.visible = view.isVisible();
		cv.visibleInLegend = view.isVisibleInLegend();
		cv.chartType = view.getChartType();
		cv.seriesPerData = view.getNumSeriesPerData();
		cv.inverted = view.getXAxis().vertical;
		cv.outlineColor = view.getOutlineColor();

		if(series == null)
			{
			cv.seriesList = null;
			cv.seriesProps = null;
			return;
			}

		cv.seriesList = series;
		cv.seriesProps = new CachedSeriesProps[series.size()];

		for(int i=0; i<series.size(); i++)
			{
			ChartDataViewSeries cs = (ChartDataViewSeries) series.get(i);

			cv.seriesProps[i] = new CachedSeriesProps();
			cv.seriesProps[i].series = cs;
			cv.seriesProps[i].visible = cs.isVisible();
			cv.seriesProps[i].visibleInLegend = cs.isVisibleInLegend();
			}
		}

	protected void calcSymbolSize(JCLegendItem legendItem,
		JCChartStyle style, int chartType)
		{
		Image img = null;
		JCFillStyle fs = style.getFillStyle();

		// image fills size the symbol to the image, if there is one
		if (((((chartType == JCChart.BAR) || (chartType == JCChart.STACKING_BAR))
			&& ((fs.getPattern() == 12)
			|| (fs.getPattern() == 11))) ||
			(((chartType == JCChart.AREA) ||
			(chartType == JCChart.STACKING_AREA) || (chartType == JCChart.PIE)) &&
			(fs.getPattern() == 11)
			))
			&& ((img = fs.getImage()) != null)
			)
			{
			if (fs.getPattern() == 12)
				{
				legendItem.drawType = 2;
				}
			else if (fs.getPattern() == 11)
				{
				legendItem.drawType = 3;
				}
			legendItem.symbolDim = new Dimension(img.getWidth(null),
				img.getHeight(null));
			}
		else if ((chartType == JCChart.AREA) || (chartType == JCChart.BAR)
			|| (chartType == JCChart.STACKING_AREA) || (chartType == JCChart.STACKING_BAR)
			|| (chartType == JCChart.PIE))
			{
			legendItem.drawType = 1;
			JCLegend legend = chart.getLegend();
			legendItem.symbolDim = new Dimension(legend.getSymbolSize(),
				legend.getSymbolSize());
			}
		else
			{
			legendItem.drawType = 4;
			JCLegend legend = chart.getLegend();
			legendItem.symbolDim = new Dimension(legend.getSymbolSize(),
				legend.getSymbolSize());
			}
		legendItem.symbol = img;
		}

	/**
	 * Does nothing; legend items are drawn through
	 * {@link #drawLegendItemSymbol drawLegendItemSymbol()}.
	 * @param g the graphics context
	 * @param f the font
	 * @param item the legend item
	 */
	public void drawLegendItem(java.awt.Graphics g, Font f, JCLegendItem item)
		{
		}

	/**
	 * Draws the symbol associated with a given legend item.  Depending on
	 * the chart type this is a line, a bar, a candle, a marker or the fill
	 * of the pie's other slice.
	 * @param gr the graphics context
	 * @param f the font
	 * @param item the legend item
	 */
	public void drawLegendItemSymbol(Graphics gr, Font f, JCLegendItem item)
		{
		// get the cached view properties
		boolean inverted = false;
		int chartType = 0;
		boolean showOpen = true;
		boolean showClose = true;
		boolean openCloseFullWidth = false;
		boolean complex = false;
		int i;
		Color outlineColor = null;
		CachedViewProps cv = null;

		// The cast assumes every legend item was built by getLegendItems, whose itemInfo is always
		// a JCDataIndex; cachedView must already be filled by that call or the loop below fails.
		ChartDataView view = ((JCDataIndex) item.itemInfo).getDataView();

		if(view != null)
			{
			// Get the view properties
			for (i=0; i<cachedView.length; i++)
				{
				// Views are matched by identity, so the cache only serves the same view objects it
				// was built from.
				if (cachedView[i].view == view)
					{
					cv = cachedView[i];
					inverted = cv.inverted;
					chartType = cv.chartType;
					// set defaults
					showOpen = true;
					showClose = true;
					openCloseFullWidth = false;
					outlineColor = cv.outlineColor;

					// HiLoc
					if (chartType == JCChart.HILO_OPEN_CLOSE)
						{
						JCHLOCChartFormat hlfmt = (JCHLOCChartFormat)
							view.getChartFormat();
						showOpen = hlfmt.isShowingOpen();
						showClose = hlfmt.isShowingClose();
						openCloseFullWidth = hlfmt.isOpenCloseFullWidth();
						}
					// Candle
					if (chartType == JCChart.CANDLE)
						{
						JCCandleChartFormat ohcfmt = (JCCandleChartFormat)
							view.getChartFormat();
						complex = ohcfmt.isComplex();
						}
					break;
					}
				}
			}

		Component leg = chart.getLegend();
		if (gr.getColor() != leg.getForeground())
			{
			gr.setColor(leg.getForeground());
			}
		if (gr.getFont() != f)
			{
			gr.setFont(f);
			}

		if (outlineColor == null)
			{
			outlineColor = chart.getChartArea().getForeground();
			}

		int x, y;
		x = item.pos.x + item.symbolPos.x;
		y = item.pos.y + item.symbolPos.y;

		// The smaller side of the symbol box sets the vertical extent of the high-low and candle
		// marks, so a wide box still yields square-ish marks.
		int dy = Math.min(item.symbolDim.width, item.symbolDim.height);

		ChartDataViewSeries series = ((JCDataIndex) item.itemInfo).getSeries();

		if(series != null)
			{
			// Get the series style
			final JCChartStyle serStyle = series.getStyle();
			// Get the series legend line style
			final JCLineStyle linestl = serStyle.getLineStyle();
			// A width-1 copy of the series line style is drawn, so a thick series line never
			// swells the legend symbol; colour, pattern, cap and join are kept.
			final JCLineStyle linestyle = new JCLineStyle(1,
					linestl.getColor(), linestl.getPattern(),
					linestl.getCap(), linestl.getJoin(),
					linestl.getCustomPatternArray(),
					linestl.getCustomLegendPatternArray());

			// Draw different symbol styles depending on the chart type
			switch(view.getChartType())
				{
				case JCChart.PLOT:
					// The pattern is fitted to the symbol width less one pixel, matching the line
					// drawn from x to x+width-1.
					if(linestyle.updateGraphics(gr, item.symbolDim.width - 1))
						{
						((Graphics2D)gr).draw(
							new java.awt.geom.Line2D.Double(x,
							y+item.symbolDim.height/2,
							x+item.symbolDim.width-1,
							y+item.symbolDim.height/2));
						linestyle.resetGraphics(gr);
						}
					break;

				case JCChart.SCATTER_PLOT:
					// nothing to do.  Symbol drawn below.
					break;

				case JCChart.HILO:
				case JCChart.HILO_OPEN_CLOSE:
					if(linestyle.updateGraphics(gr))
						{
						int x1, y1, x2, y2;
						if (inverted)
							{
							x1 = x2 = x;
							// When inverted, the high-low bar runs horizontally across the symbol
							// at half the symbol height.
							x2 = x + (item.symbolDim.width - 1);
							y1 = y2 = y + (dy / 2);
							}
						else
							{
							x1 = x2 = x + (item.symbolDim.width / 2);
							y1 = y;
							y2 = y + dy;
							}
						Graphics2D g2 = (Graphics2D)gr;
						g2.draw(new java.awt.geom.Line2D.Double(x1, y1, x2, y2));
						if (chartType != JCChart.HILO)
							{
							// draw open tick
							if (showOpen)
								{
								if (inverted)
									{
									x1 = x2 = x + 2;
									y1 = y + 1;
									y2 = y + dy - 2;
									if (!openCloseFullWidth)
										{
										y2 = y + (dy / 2);
										}
									}
								else
									{
									x1 = x + 2;
									x2 = x + (item.symbolDim.width / 2);
									if (openCloseFullWidth)
										{
										x2 = x + item.symbolDim.width - 3;
										}
									// Open tick sits two thirds down and close tick one third
									// down, e.g. dy=12 gives open at y+8 and close at y+4.
									y1 = y2 = y + (int)Math.round((2 * dy) / 3.0);
									}
								g2.draw(new java.awt.geom.Line2D.Double(x1, y1, x2, y2));
								}
							// draw close tick
							if (showClose)
								{
								if (inverted)
									{
									y1 = y + 1;
									if (!openCloseFullWidth)
										{
										y1 = y + (dy / 2);
										}
									y2 = y + dy - 2;
									x1 = x + item.symbolDim.width - 3;
									x2 = x1;
									}
								else
									{
									x1 = x + (item.symbolDim.width / 2);
									if (openCloseFullWidth)
										{
										x1 = x + 2;
										}
									x2 = x + item.symbolDim.width - 3;
									y1 = y2 = y + (dy / 3);
									}
								g2.draw(new java.awt.geom.Line2D.Double(x1, y1, x2, y2));
								}
							linestyle.resetGraphics(gr);
							}
						}
					// High-low and HLOC symbols return here, so no series marker is drawn over
					// them.
					return;

				case JCChart.CANDLE:
					{
					// CANDLE

					// change item.symbolDim.width to an even # to make fill
					// rect draw to right size
					int wd = (item.symbolDim.width % 2 == 0) ?
						item.symbolDim.width :
						(item.symbolDim.width - 1);
					int x1, y1, x2, y2;

					if (inverted)
						{
						x1 = x2 = x;
						x2 = x + 2;
						y1 = y2 = y + (dy / 2);
						}
					else
						{
						x1 = x2 = x + (wd / 2);
						y1 = y;
						y2 = y + (dy / 3);
						}

					if(linestyle.updateGraphics(gr))
						{
						((Graphics2D)gr).draw(
							new java.awt.geom.Line2D.Double(x1, y1, x2, y2));

						if (inverted)
							{
							x1 = x2 = x + (wd - 1);
							x1 = x - 3 + wd;
							y1 = y2 = y + (dy / 2);
							}
						else
							{
							x1 = x2 = x + (wd / 2);
							y1 = y + (dy * 2 / 3);
							y2 = y + dy;
							}

						((Graphics2D)gr).draw(
							new java.awt.geom.Line2D.Double(x1, y1, x2, y2));
						linestyle.resetGraphics(gr);
						}

					if (inverted)
						{
						x1 = x + 3;
						y1 = y + 3;
						wd = wd - 7;
						dy = dy - 7;
						}
					else
						{
						x1 = x + 3;
						y1 = y + (dy / 3);
						wd = wd - 6;
						// Upright candles fill the middle third between the two wicks; e.g. dy=12
						// gives a body from y+4, 4 high, and width wd-6.
						dy = (int)Math.round(dy / 3.0);
						}

					JCChartStyle pointStyle = serStyle;
					JCChartStyle outlineStyle = serStyle;

					// Complex Candles - force draw part of icon
					if (complex)
						{
						JCCandleChartFormat ohcfmt = (JCCandleChartFormat)
							view.getChartFormat();

						int seriesIndex = ((JCDataIndex) item.itemInfo).getSeriesIndex();
						// Complex candles index styles by data point, which is the series index
						// divided by series per data point.
						pointStyle = ohcfmt.getRisingCandleStyle(
							seriesIndex / cv.seriesPerData);
						outlineStyle = ohcfmt.getCandleOutlineStyle(
							seriesIndex / cv.seriesPerData);

						pointStyle.getFillStyle().fillRect(gr, x1, y1, wd, dy);
						}

					// We use x1,y1,wd,dy set above
					JCLineStyle lstyle = outlineStyle.getLineStyle();
					// The outline uses the outline style's colour and pattern but keeps the
					// series' custom pattern arrays.
					JCLineStyle gstyle = new JCLineStyle(1,
							lstyle.getColor(), lstyle.getPattern(),
							lstyle.getCap(), lstyle.getJoin(),
							linestl.getCustomPatternArray(),
							linestl.getCustomLegendPatternArray());

					if(gstyle.updateGraphics(gr))
						{
						((Graphics2D)gr).draw(
							new Rectangle2D.Double(x1, y1, wd, dy));
						gstyle.resetGraphics(gr);
						}
					return;
					}

				case JCChart.AREA:
				case JCChart.BAR:
				case JCChart.STACKING_BAR:
				case JCChart.PIE:
				case JCChart.STACKING_AREA:
					// Image-fill and area-like types draw nothing here; their symbol comes from
					// the fill set by setFillGraphics.
					return;

				default:
					if(linestyle.updateGraphics(gr))
						{
						((Graphics2D)gr).draw(
							new java.awt.geom.Line2D.Double(x,
							y+item.symbolDim.height/2,
							x+item.symbolDim.width,
							y+item.symbolDim.height/2));
						linestyle.resetGraphics(gr);
						}
					return;
				}

			// Draw symbol for applicable chart types...
			serStyle.getSymbolStyle().draw(gr,
				x + (item.symbolDim.width / 2),
				y + (item.symbolDim.height / 2),
				item.symbolDim.width);
			}
		else if (view != null)
			{
			// if pie chart, draw Other Slice symbol.
			switch (chartType)
				{
				case JCChart.PIE:
					{
					JCPieChartFormat pie = (JCPieChartFormat)
						view.getChartFormat();

					final JCFillStyle fs = pie.getOtherStyle().getFillStyle();
					final int xPos = x;
					final int yPos = y;

					fs.fillOutlineRect(
						gr,
						xPos,
						yPos,
						item.symbolDim.width - 1,
						item.symbolDim.height - 1,
						outlineColor);
					break;
					}
				}
			}
		}

	/**
	 * Does nothing; the legend item's label is not drawn here.
	 * @param gr the graphics context
	 * @param f	the font
	 * @param item the legend item
	 */
	public void drawLegendItemText(Graphics gr, Font f, JCLegendItem item)
		{
		}

	/**
	 * Get the list of legend items to be displayed in the legend.
	 * @param fm of type FontMetrics; The font measurer
	 * @return List
	 */
	public List getLegendItems(FontMetrics fm)
		{
		// A fresh list of lists is built on every call, one inner list per data view, in view
		// order.
		legendItems = new Vector();

		int i;
		int size = chart.getOriginalDataView().size();

		for (i=0; i<size; i++)
			{
			legendItems.add(new Vector());
			}

		final JCLegend legend = chart.getLegend();

		// The cache is rebuilt alongside the items so drawLegendItemSymbol sees properties that
		// match these items.
		cachedView = new CachedViewProps[size];

		// iterate through the series and create the legend item list
		for (int dvIndex = 0; dvIndex < size; dvIndex++)
			{
			List legItems = (List) legendItems.get(dvIndex);

			ChartDataView dv = (ChartDataView)
				chart.getOriginalDataView().get(dvIndex);

			List series = dv.getSeries();

			// cache the view properties
			cachedView[dvIndex] = new CachedViewProps();
			cacheViewProperties(cachedView[dvIndex], dv, series);

			// Transient data is recalculated before it is read, since pie layout below depends on
			// it.
			dv.calcTransientData();

			if(series == null)
				{
				continue;
				}

			int spp = dv.getNumSeriesPerData();
			// Series are grouped spp at a time into one data point; leftover series that don't
			// fill a group get no item.
			int numDp = series.size()/spp;
			if(numDp == 0)
				{
				continue;
				}

			int chartType = dv.getChartType();

			// views hidden from the legend get no items at all
			if (!dv.isVisibleInLegend())
				{
				continue;
				}

			JCLegendItem dvTitleItem = null;
			String title = dv.getName();

			dvTitleItem = new JCLegendItem();

			if(TextRenderer.isHTML(title))
				{
				dvTitleItem.textDim =
					legend.getTextRenderer().calcHTMLTextSize(title);
				dvTitleItem.contents = title;
				}
			else if(title != null && title.length() > 0)
				{
				dvTitleItem.textDim = new Dimension(fm.stringWidth(title),
					fm.getHeight());
				dvTitleItem.contents = title;
				}
			else
				{
				dvTitleItem.textDim = new Dimension(0,0);
				dvTitleItem.contents = null;
				}

			// A title item carries no series and no symbolDim, which is what isTitleItem tests.
			dvTitleItem.itemInfo = new JCDataIndex(dv, null, -1, -1);
			legItems.add(dvTitleItem);

			// pie charts get one item per series plus one for the
			// other slice
			if (chartType == JCChart.PIE)
				{
				PieChartInfo pieInfo = (PieChartInfo)dv.getTransientData();

				if (pieInfo != null)
					{
					// one slot per series, plus one for the other slice
					JCLegendItem tmpSerArr[] =
						new JCLegendItem[series.size()+1];

					for(int pIndex=0; pIndex < pieInfo.num_pies; pIndex++)
						{
						PieData pieData = pieInfo.data[pIndex];

						for (int pSliceIdx = 0;
							 pSliceIdx < pieData.num_slices_pie;
							 pSliceIdx++)
							{
							// Last index is used for other slice
							if (pSliceIdx == pieData.other_slice)
								{
								// if other slice (inside or outside),
								//  add one legend item
								if (tmpSerArr[series.size()] == null)
									{
									JCLegendItem curItem =
										new JCLegendItem();

									// Index -10 marks the other slice item.
									curItem.itemInfo = new JCDataIndex(
										dv, null, -10, -1);

									String txt = ((JCPieChartFormat)dv.
										getChartFormat()).getOtherLabel();
									if(TextRenderer.isHTML(txt))
										{
										curItem.textDim =
											legend.getTextRenderer().
											calcHTMLTextSize(txt);
										curItem.contents = txt;
										}
									else
										{
										curItem.textDim =
											new Dimension(
											fm.stringWidth(txt),
											fm.getHeight());
										curItem.contents = txt;
										}

									JCChartStyle otherStyle =
										((JCPieChartFormat)dv.
										getChartFormat()).getOtherStyle();

									calcSymbolSize(curItem, otherStyle,
										chartType);

									tmpSerArr[series.size()] = curItem;
									}
								continue;
								}

							// normal slice or inside other
							int sIdx = pieData.percents[pSliceIdx].index;
							// skip slices without a series
							if (sIdx < 0)
								{
								continue;
								}

							// A series used by several pies gets one item; hidden series stay null
							// and may be revisited in later pies.
							if (tmpSerArr[sIdx] == null)
								{
								ChartDataViewSeries lserie =
									(ChartDataViewSeries)series.get(sIdx);

								if (!lserie.isVisible())
									{
									continue;
									}
								if(lserie.isVisibleInLegend())
									{
									JCLegendItem curItem =
										new JCLegendItem();

									curItem.itemInfo = new JCDataIndex(
										dv, lserie, sIdx, -1);
									String txt = lserie.getLabel();

									if(TextRenderer.isHTML(txt))
										{
										curItem.textDim =
											legend.getTextRenderer().
											calcHTMLTextSize(txt);
										curItem.contents = txt;
										}
									else
										{
										curItem.textDim =
											new Dimension(
											fm.stringWidth(txt),
											fm.getHeight());
										curItem.contents = txt;
										}

									JCChartStyle legStyle =
										lserie.getStyle();

									calcSymbolSize(curItem,
										legStyle, chartType);

									tmpSerArr[sIdx] = curItem;
									}
								}
							}
						}

					// copy the non-null items
					for(int x=0; x < tmpSerArr.length; x++)
						{
						if (tmpSerArr[x] != null)
							{
							legItems.add(tmpSerArr[x]);
							}
						}
					}
				continue;
				}

			for (int serIndex = 0; serIndex < numDp; serIndex++)
				{
				int index = serIndex * spp;
				ChartDataViewSeries curSer = (ChartDataViewSeries)
					series.get(index);
				final JCLegendItem curItem = new JCLegendItem();

				curItem.itemInfo = new JCDataIndex(
					dv, curSer, index, -1);

				String txt = null;
				int w = 0;
				int h = 0;
				String ser = null;
				boolean legIt = true;

				ser = curSer.getLabel();

				if(TextRenderer.isHTML(ser))
					{
					txt = ser;
					Dimension d =
						legend.getTextRenderer().calcHTMLTextSize(txt);
					w = d.width;
					h = d.height;
					curItem.contents = txt;
					}
				else
					{
					txt = ser;
					w = fm.stringWidth(txt);
					h = fm.getHeight();
					curItem.contents = txt;
					}

				// A group is shown only if every series in it is visible in the legend, not just
				// the first.
				int tIdx = index;

				// Check if all series of the group are visible in the legend
				for (int k=0; k<spp;k++, tIdx++)
					{
					ChartDataViewSeries lserie = (ChartDataViewSeries)
						series.get(tIdx);
					if (!lserie.isVisibleInLegend())
						{
						legIt = false;
						break;
						}
					}

				if(legIt && curSer.isVisibleInLegend())
					{
					curItem.textDim = new Dimension(w, h);
					calcSymbolSize(curItem, curSer.getStyle(), chartType);

					legItems.add(curItem);
					}
				}
			}
		return legendItems;
		}

	/**
	 * Returns the outline color for the specified legend item, which is
	 * the chart area's foreground color.
	 * @param l the legend item being drawn
	 */
	public Color getOutlineColor(JCLegendItem l)
		{
		return chart.getChartArea().getForeground();
		}

	/**
	 * Defines which items will be title items. The default is that an item with
	 * no symbolDim or item.itemInfo.serie will be a title item.
	 * @param item of type com.klg.jclass.util.legend.JCLegendItem
	 * @return boolean
	 */
	public boolean isTitleItem(JCLegendItem item)
		{
		final JCDataIndex itemInfo = (JCDataIndex) item.itemInfo;
		// Items with a symbol size are never titles, even without a series.
		if((item.symbolDim == null) &&
			((itemInfo == null) || (itemInfo.getSeries() == null)))
			{
			return true;
			}
		return false;
		}

	/**
	 * Sets the fill style for the specified legend item: the series fill
	 * style, or for the pie's other slice the other slice fill style.
	 * @param g the graphics context
	 * @param l the legend item
	 */
	public void setFillGraphics(Graphics g, JCLegendItem l)
		{
		final JCDataIndex item = (JCDataIndex) l.itemInfo;
		final ChartDataView dv = item.getDataView();
		final ChartDataViewSeries serie = item.getSeries();

		if(serie != null)
			{
			final JCFillStyle fs =
				serie.getStyle().getFillStyle();

			fs.updateGraphics(g);
			}
		else if(dv != null)
			{
			switch (dv.getChartType())
				{
				case JCChart.PIE:
					{
					JCPieChartFormat pie = (JCPieChartFormat)
						dv.getChartFormat();

					final JCFillStyle fs =
						pie.getOtherStyle().getFillStyle();

					fs.updateGraphics(g);
					break;
					}
				}
			}
		}
	}
