package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Per-view colour callback for the drawables of a ChartDataView.
 */
public interface JCDrawableColorHandler extends Serializable
{
}
