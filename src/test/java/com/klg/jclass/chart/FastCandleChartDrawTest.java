package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class FastCandleChartDrawTest {

	private static final String DATA = "ARRAY 4 2 1 2 'H' 30 33 'L' 24 27 'O' 26 32 'C' 29 28";

	private static int rgb(BufferedImage im, ChartDataView v, double x, double y) {
		// Drops alpha. draw() paints in drawing-area pixels, so axis pixels index the image
		// directly.
		return im.getRGB(v.getXAxis().toPixel(x), v.getYAxis().toPixel(y)) & 0xffffff;
	}

	/**
	 * Wicks from high and low to the body, the body between open and close: a rising candle
	 * (open below close) is hollow, a falling one filled in the line colour; complex candles
	 * take the rising and falling fill styles.
	 */
	@Test
	public void candles() throws Exception {
		ChartDataView v = FastHLOCChartDrawTest.view(JCChart.CANDLE, DATA);
		BufferedImage im = FastHLOCChartDrawTest.draw(v, 0, 1);
		int line = v.getSeries(0).getStyle().getLineColor().getRGB() & 0xffffff;
		// Point 1 (open 26, close 29) rises. Line colour shows on its upper wick and lower wick
		// (25), but not above the high or inside the hollow body.
		assertEquals(line, rgb(im, v, 1, 29.5));
		assertEquals(line, rgb(im, v, 1, 25));
		assertFalse(line == rgb(im, v, 1, 30.5));
		assertFalse(line == rgb(im, v, 1, 27.5));
		// Point 2 (open 32, close 28) falls, so its body is filled in the line colour.
		assertEquals(line, rgb(im, v, 2, 30));
		// Body edges lie 3 pixels either side of the point, at open 26 and close 28.
		assertTrue(FastHLOCChartDrawTest.line(im, v, 0, 1, 26, -3));
		assertTrue(FastHLOCChartDrawTest.line(im, v, 0, 2, 28, 3));

		JCCandleChartFormat f = (JCCandleChartFormat)v.getChartFormat();
		f.setComplex(true);
		f.getRisingCandleStyle(0).setFillColor(Color.green);
		f.getFallingCandleStyle(0).setFillColor(Color.blue);
		im = FastHLOCChartDrawTest.draw(v, 0, 1);
		// Inside a rising body the rising fill now shows.
		assertEquals(Color.green.getRGB() & 0xffffff, rgb(im, v, 1, 27.5));
		assertEquals(Color.blue.getRGB() & 0xffffff, rgb(im, v, 2, 30));
	}
}
