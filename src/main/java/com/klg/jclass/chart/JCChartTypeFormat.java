package com.klg.jclass.chart;

/**
 * Options of one chart type. ChartDataView creates its format by class name with the no-argument
 * constructor, then calls setParent.
 */
public interface JCChartTypeFormat {

    /**
     * Sets the data view whose changes this format reports.
     */
    public void setParent(ChartDataView parent);

}
