package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCFileDataSource;
import com.klg.jclass.util.JCTypeConverter;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows a chart of a data file, or writes it to a PNG file.
 * <pre>
 * java com.klg.jclass.chart.ChartExample data-file [chart-type [output.png]]
 * </pre>
 * The data file is in the format of JCDefaultDataInterpreter. The chart type is a name of
 * JCChartEnumMappings.chartType_strings (PLOT by default). With an output file name the chart is
 * written there as a 500 x 350 PNG image instead of being shown.
 */
public class ChartExample
{
	public static void main(String[] args) throws Exception
	{
		// Without a data file the program prints the usage and ends with status 2.
		if (args.length < 1) {
			System.err.println("usage: ChartExample data-file [chart-type [output.png]]");
			System.exit(2);
		}
		// PLOT is the type used when no chart type is given.
		int type = JCChart.PLOT;
		if (args.length > 1)
			type = JCTypeConverter.toEnum(args[1], "chart type",
				JCChartEnumMappings.chartType_strings, JCChartEnumMappings.chartType_values, type);

		JCChart chart = new JCChart(type);
		ChartDataView view = chart.getDataView(0);
		// The source is set before the header, because the header shows the view's name and the
		// source may supply it.
		view.setDataSource(new JCFileDataSource(args[0]));
		((JLabel)chart.getHeader()).setText(view.getName());
		chart.getHeader().setVisible(true);
		((JLabel)chart.getFooter()).setText(new File(args[0]).getName());
		chart.getFooter().setVisible(true);
		chart.getLegend().setVisible(true);

		if (args.length > 2) {
			// The PNG takes this size, since no frame lays out the chart.
			chart.setSize(500, 350);
			chart.encodeToPNGFile(args[2]);
			// Returns here so that no window is opened.
			return;
		}
		JFrame frame = new JFrame(view.getName());
		// Closing the window ends the program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(chart);
		frame.setSize(600, 420);
		frame.setVisible(true);
	}
}
