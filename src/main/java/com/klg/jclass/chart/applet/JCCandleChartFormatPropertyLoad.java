package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.util.JCTypeConverter;

/**
 * Loads candle chart settings: the hilo styles of its data items, then the complex flag, which
 * keeps its current value when missing or not true/false.
 */
public class JCCandleChartFormatPropertyLoad extends JCHiloChartFormatPropertyLoad {

  protected JCCandleChartFormat candleFormat = null;

	public void loadProperties(PropertyAccessModel p, String name) {

    // The hilo styles load even when no candle format is set.
    super.loadProperties(p, name);

    if(candleFormat == null) {
      System.out.println("FAILURE: No candle format set");
      return;
    }

    String stringValue = p.getProperty(name + "complex");
    candleFormat.setComplex(JCTypeConverter.toBoolean(stringValue,candleFormat.isComplex()));

	}

	/**
	 * The hilo loader sees the source first. Any source that is not a JCCandleChartFormat keeps
	 * the previous candle format.
	 */
	public void setSource(Object source) {
    super.setSource(source);
    if(source instanceof JCCandleChartFormat) {
      candleFormat = (JCCandleChartFormat) source;
    }
  }

}
