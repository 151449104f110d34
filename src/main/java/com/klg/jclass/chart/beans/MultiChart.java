package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.chart.data.JCFileDataSource;
import com.klg.jclass.chart.data.JCStringDataSource;
import com.klg.jclass.chart.data.JCURLDataSource;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.event.InputEvent;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

/**
 * A bean for charts with several data views and several axes. Data view 0 is drawn against the
 * axes X1 and Y1, data view 1 against X2 and Y2; the radio editors pick the view or axis a
 * property applies to. Property values are the wrappers of this package: getters fill a wrapper
 * from the chart, setters apply a wrapper to the chart.
 */
public class MultiChart extends JCChart
{
    /**
     * Radio buttons of the axis editors. The wrapper arrays are index bound to these names, and
     * getAxes returns the axes in the same order; the ids key the "(id value)" text form.
     */
    public static final String AXIS_RADIO_TITLE = "Axis";
    /**
     * Index i of these arrays is the axis at getAxes()[i]: 0 X1, 1 X2, 2 Y1, 3 Y2. The paxis,
     * raxis, xaxis and yaxis values use these indexes.
     */
    public static final String[] AXIS_RADIO_NAMES = {"X1", "X2", "Y1", "Y2"};
    public static final String[] AXIS_RADIO_IDS = {"x1", "x2", "y1", "y2"};

    /**
     * Radio buttons of the data view editors, index bound to the data views.
     */
    public static final String DATA_RADIO_TITLE = "Data View";
    public static final String[] DATA_RADIO_NAMES = {"View 1", "View 2"};
    public static final String[] DATA_RADIO_IDS = {"view1", "view2"};

    /**
     * One trigger per entry, 0 being no modifier, added in this order.
     */
    static final int[] TRIGGER_MODIFIERS = {0, InputEvent.SHIFT_MASK, InputEvent.CTRL_MASK,
        InputEvent.ALT_MASK, InputEvent.META_MASK};

    /**
     * The data source text of each view, kept as set (see setViewData), and the table models.
     */
    protected String[] data = new String[DATA_RADIO_NAMES.length];
    /**
     * Both arrays have one slot per data view.
     */
    protected TableModel[] tableModel = new TableModel[DATA_RADIO_NAMES.length];

    public MultiChart()
    {
        super();
        JCChartArea area = getChartArea();
        // The second pair of axes must exist before the loop gives view i the axes at index i.
        area.setXAxis(1, new JCAxis(area, false, 0));
        area.setYAxis(1, new JCAxis(area, true, 0));
        // One default data string, built once, serves both views.
        String text = new JCDefaultDataSource().buildDataSourceString();
        for (int i = 0; i < DATA_RADIO_NAMES.length; i++) {
            // Only missing views are created, so a view the superclass already made is kept.
            if (getDataView(i) == null)
                setDataView(i, new ChartDataView());
            getDataView(i).setXAxis(area.getXAxis(i));
            getDataView(i).setYAxis(area.getYAxis(i));
            setViewData(i, text);
        }
        // The second pair of axes faces the first across the plot area.
        area.getXAxis(1).setPlacement(JCAxis.MAX);
        area.getYAxis(1).setPlacement(JCAxis.MAX);
        // TriggerWrapper only sets triggers the chart has: one per modifier its editor lists.
        for (int i = 0; i < TRIGGER_MODIFIERS.length; i++)
            addTrigger().setModifiers(TRIGGER_MODIFIERS[i]);
    }

    /**
     * The axes in AXIS_RADIO_NAMES order.
     */
    protected JCAxis[] getAxes()
    {
        JCChartArea area = getChartArea();
        // The order must match AXIS_RADIO_NAMES, since the wrapper arrays are index bound to it.
        return new JCAxis[] {area.getXAxis(0), area.getXAxis(1), area.getYAxis(0), area.getYAxis(1)};
    }

    /**
     * The data views in DATA_RADIO_NAMES order.
     */
    protected ChartDataView[] getDataViews()
    {
        ChartDataView[] views = new ChartDataView[DATA_RADIO_NAMES.length];
        for (int i = 0; i < views.length; i++)
            views[i] = getDataView(i);
        return views;
    }

    /**
     * Index of an axis in getAxes, or -1.
     */
    protected int indexOf(JCAxis axis)
    {
        JCAxis[] axes = getAxes();
        // Axes compare by identity. An axis outside the four, or null, gives -1, which the setters
        // read as none.
        for (int i = 0; i < axes.length; i++)
            if (axes[i] == axis)
                return i;
        return -1;
    }

    /**
     * Loads a view's data as SimpleChart.setData does: text containing "http" is a URL, text with
     * "array" or "general" followed by whitespace is a data string, anything else a file name.
     * Empty text leaves the view's data alone; a source that fails to load leaves the view without
     * one. The text is kept as given.
     */
    protected void setViewData(int i, String text)
    {
        // The text is kept even when loading fails, so getDataSource shows what was entered.
        data[i] = text;
        if (text == null || text.length() == 0)
            return;
        ChartDataView view = getDataView(i);
        try {
            // "http" may appear anywhere and must be lower case. The (?s) lets ".*" cross
            // newlines, so "Array\n2 3" is a data string.
            if (text.indexOf("http") != -1)
                view.setDataSource(new JCURLDataSource(text));
            else if (text.toLowerCase().matches("(?s).*(array|general)\\s.*"))
                view.setDataSource(new JCStringDataSource(text));
            else
                view.setDataSource(new JCFileDataSource(text));
        } catch (Exception e) {
            // A failed load clears the view's previous source.
            view.setDataSource(null);
        }
    }

    public AxisAnnoWrapper getAxisAnnotations()
    {
        AxisAnnoWrapper w = new AxisAnnoWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisAnnotations(AxisAnnoWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    public AxisGridWrapper getAxisGrid()
    {
        AxisGridWrapper w = new AxisGridWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisGrid(AxisGridWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    public AxisMiscWrapper getAxisMisc()
    {
        AxisMiscWrapper w = new AxisMiscWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisMisc(AxisMiscWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    /**
     * An axis takes the orientation of the view it belongs to: 4 if the view is inverted, plus 1
     * if its X axis is reversed, plus 2 if its Y axis is reversed (BaseChart's ORIENT_* codes).
     * The view's other axis is the axis's partner.
     */
    public AxisOrientationWrapper getAxisOrientation()
    {
        JCAxis[] axes = getAxes();
        AxisOrientationWrapper w = new AxisOrientationWrapper(axes.length);
        for (int i = 0; i < axes.length; i++) {
            // An axis that no view uses keeps -1 as its partner.
            w.other_axis_index[i] = -1;
            ChartDataView[] views = getDataViews();
            // Views are walked from last to first, so where both use one axis, view 0 is written
            // last and wins.
            for (int j = views.length - 1; j >= 0; j--) {
                ChartDataView v = views[j];
                if (v.getXAxis() == axes[i] || v.getYAxis() == axes[i]) {
                    // An inverted view with only its Y axis reversed gives 4 + 0 + 2 = 6.
                    w.orientation[i] = (v.isInverted() ? 4 : 0) + (v.getXAxis().isReversed() ? 1 : 0)
                        + (v.getYAxis().isReversed() ? 2 : 0);
                    w.other_axis_index[i] = indexOf(v.getXAxis() == axes[i] ? v.getYAxis() : v.getXAxis());
                }
            }
        }
        return w;
    }

    /**
     * Each view takes the orientation entered for its X axis, or for its Y axis when that was the
     * entry last changed in the editor.
     */
    public void setAxisOrientation(AxisOrientationWrapper w)
    {
        ChartDataView[] views = getDataViews();
        for (int j = 0; j < views.length; j++) {
            ChartDataView v = views[j];
            int xi = indexOf(v.getXAxis()), yi = indexOf(v.getYAxis());
            // trigger_index is the entry last changed; any index other than the view's Y axis
            // picks the X axis entry.
            int code = w.orientation[w.trigger_index == yi ? yi : xi];
            // Codes 4 to 7 mean inverted. Code 5 is inverted, X reversed and Y not reversed.
            v.setInverted(code > 3);
            v.getXAxis().setReversed((code & 1) != 0);
            v.getYAxis().setReversed((code & 2) != 0);
        }
    }

    public AxisOriginWrapper getAxisOrigin()
    {
        AxisOriginWrapper w = new AxisOriginWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisOrigin(AxisOriginWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    /**
     * The wrapper leaves the placement axis (paxis, an index into getAxes, -1 for none) to the
     * chart.
     */
    public AxisPlacementWrapper getAxisPlacement()
    {
        JCAxis[] axes = getAxes();
        AxisPlacementWrapper w = new AxisPlacementWrapper();
        w.setWrapperValues(axes);
        for (int i = 0; i < axes.length; i++)
            w.paxis[i] = indexOf(axes[i].getPlacementAxis());
        return w;
    }

    public void setAxisPlacement(AxisPlacementWrapper w)
    {
        JCAxis[] axes = getAxes();
        for (int i = 0; i < axes.length; i++)
            axes[i].setPlacementAxis(w.paxis[i] < 0 ? null : axes[w.paxis[i]]);
        w.setPropertyValues(axes);
    }

    public AxisPointLabelWrapper getAxisPointLabels()
    {
        AxisPointLabelWrapper w = new AxisPointLabelWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisPointLabels(AxisPointLabelWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    /**
     * The wrapper leaves the related axis (raxis, the formula's originator as an index into
     * getAxes, -1 for none) to the chart.
     */
    public AxisRelationshipWrapper getAxisRelationship()
    {
        JCAxis[] axes = getAxes();
        AxisRelationshipWrapper w = new AxisRelationshipWrapper();
        w.setWrapperValues(axes);
        for (int i = 0; i < axes.length; i++)
            w.raxis[i] = indexOf(axes[i].getFormula().getOriginator());
        return w;
    }

    public void setAxisRelationship(AxisRelationshipWrapper w)
    {
        JCAxis[] axes = getAxes();
        for (int i = 0; i < axes.length; i++)
            axes[i].getFormula().setOriginator(w.raxis[i] < 0 ? null : axes[w.raxis[i]]);
        w.setPropertyValues(axes);
    }

    public AxisScaleWrapper getAxisScale()
    {
        AxisScaleWrapper w = new AxisScaleWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisScale(AxisScaleWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    public AxisTimeLabelWrapper getAxisTimeLabels()
    {
        AxisTimeLabelWrapper w = new AxisTimeLabelWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisTimeLabels(AxisTimeLabelWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    public AxisTitleWrapper getAxisTitle()
    {
        AxisTitleWrapper w = new AxisTitleWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisTitle(AxisTitleWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    public AxisValueLabelWrapper getAxisValueLabels()
    {
        AxisValueLabelWrapper w = new AxisValueLabelWrapper();
        w.setWrapperValues(getAxes());
        return w;
    }

    public void setAxisValueLabels(AxisValueLabelWrapper w)
    {
        w.setPropertyValues(getAxes());
    }

    /**
     * Builds the appearance of a part. thisobj tells AppearanceEditor which controls apply:
     * 0 header, footer, legend and chart area (all but axis bounding), 1 plot area (colours and
     * axis bounding), 2 the chart itself (as 0, without visibility).
     */
    protected AppearanceWrapper getAppearance(JComponent c, int thisobj, String prefix)
    {
        AppearanceWrapper w = new AppearanceWrapper(null, null, c.isVisible(), c.isOpaque(),
            JCSwingTypeConverter.fromBorder(c.getBorder(), null), getChartArea().getAxisBoundingBox());
        w.background = c.getBackground();
        w.foreground = c.getForeground();
        w.thisobj = thisobj;
        w.prefix = prefix;
        return w;
    }

    protected void setAppearance(JComponent c, AppearanceWrapper w)
    {
        c.setBackground(w.background);
        c.setForeground(w.foreground);
        c.setOpaque(w.opaque);
        c.setBorder(JCSwingTypeConverter.toBorder(w.border));
        // The chart itself always stays visible, matching thisobj 2, which offers no visibility.
        if (c != this)
            c.setVisible(w.visible);
    }

    public AppearanceWrapper getChartAppearance()
    {
        return getAppearance(this, 2, "Chart");
    }

    public void setChartAppearance(AppearanceWrapper w)
    {
        setAppearance(this, w);
    }

    public AppearanceWrapper getChartAreaAppearance()
    {
        return getAppearance(getChartArea(), 0, "Chart Area");
    }

    public void setChartAreaAppearance(AppearanceWrapper w)
    {
        setAppearance(getChartArea(), w);
    }

    public AppearanceWrapper getFooterAppearance()
    {
        return getAppearance(getFooter(), 0, "Footer");
    }

    public void setFooterAppearance(AppearanceWrapper w)
    {
        setAppearance(getFooter(), w);
    }

    public AppearanceWrapper getHeaderAppearance()
    {
        return getAppearance(getHeader(), 0, "Header");
    }

    public void setHeaderAppearance(AppearanceWrapper w)
    {
        setAppearance(getHeader(), w);
    }

    public AppearanceWrapper getLegendAppearance()
    {
        return getAppearance(getLegend(), 0, "Legend");
    }

    public void setLegendAppearance(AppearanceWrapper w)
    {
        setAppearance(getLegend(), w);
    }

    /**
     * The plot area is not a component: only its colours and the chart area's axis bounding box
     * apply.
     */
    public AppearanceWrapper getPlotAreaAppearance()
    {
        AppearanceWrapper w = getAppearance(getChartArea(), 1, "Plot Area");
        // Only the colours come from the plot area; visibility, opacity and border are the chart
        // area's and are not applied back.
        w.background = getChartArea().getPlotArea().getBackground();
        w.foreground = getChartArea().getPlotArea().getForeground();
        return w;
    }

    public void setPlotAreaAppearance(AppearanceWrapper w)
    {
        getChartArea().getPlotArea().setBackground(w.background);
        getChartArea().getPlotArea().setForeground(w.foreground);
        getChartArea().setAxisBoundingBox(w.axisbounding);
    }

    /**
     * The wrapper leaves the axes of each view (indexes into getAxes) to the chart.
     */
    public MultiDataChartWrapper getDataChart()
    {
        ChartDataView[] views = getDataViews();
        MultiDataChartWrapper w = new MultiDataChartWrapper();
        w.setWrapperValues(views);
        for (int i = 0; i < views.length; i++) {
            w.xaxis[i] = indexOf(views[i].getXAxis());
            w.yaxis[i] = indexOf(views[i].getYAxis());
        }
        return w;
    }

    public void setDataChart(MultiDataChartWrapper w)
    {
        ChartDataView[] views = getDataViews();
        JCAxis[] axes = getAxes();
        for (int i = 0; i < views.length; i++) {
            // A negative index leaves that axis of the view unchanged. Axes are set before the
            // wrapper's other values are applied.
            if (w.xaxis[i] >= 0)
                views[i].setXAxis(axes[w.xaxis[i]]);
            if (w.yaxis[i] >= 0)
                views[i].setYAxis(axes[w.yaxis[i]]);
        }
        w.setPropertyValues(views);
    }

    public MultiDataMiscWrapper getDataMisc()
    {
        MultiDataMiscWrapper w = new MultiDataMiscWrapper();
        w.setWrapperValues(getDataViews());
        return w;
    }

    public void setDataMisc(MultiDataMiscWrapper w)
    {
        w.setPropertyValues(getDataViews());
    }

    /**
     * The data text of each view; the wrapper's data_other (the editor's inactive input) starts
     * empty.
     */
    public MultiDataSourceWrapper getDataSource()
    {
        MultiDataSourceWrapper w = new MultiDataSourceWrapper(data.length);
        for (int i = 0; i < data.length; i++) {
            // A null text goes to the editor as "".
            w.data[i] = data[i] == null ? "" : data[i];
            w.data_other[i] = "";
        }
        return w;
    }

    public void setDataSource(MultiDataSourceWrapper w)
    {
        // Extra entries are ignored, and missing ones leave their views alone. An empty entry
        // keeps the view's data but stores "".
        for (int i = 0; i < data.length && i < w.data.length; i++)
            setViewData(i, w.data[i]);
    }

    public TitleWrapper getFooterText()
    {
        TitleWrapper w = new TitleWrapper();
        w.setWrapperValues(getFooter());
        w.prefix = "Footer";
        return w;
    }

    /**
     * As in BaseChart, empty text hides the title and other text shows it.
     */
    public void setFooterText(TitleWrapper w)
    {
        w.setPropertyValues(getFooter());
        getFooter().setVisible(w.text != null && w.text.length() > 0);
    }

    public TitleWrapper getHeaderText()
    {
        TitleWrapper w = new TitleWrapper();
        w.setWrapperValues(getHeader());
        w.prefix = "Header";
        return w;
    }

    public void setHeaderText(TitleWrapper w)
    {
        w.setPropertyValues(getHeader());
        getHeader().setVisible(w.text != null && w.text.length() > 0);
    }

    public LegendWrapper getLegendLayout()
    {
        LegendWrapper w = new LegendWrapper();
        w.setWrapperValues(getLegend());
        return w;
    }

    public void setLegendLayout(LegendWrapper w)
    {
        w.setPropertyValues(getLegend());
    }

    public TableModel getSwingDataModel1()
    {
        return tableModel[0];
    }

    public void setSwingDataModel1(TableModel model)
    {
        setSwingDataModel(0, model);
    }

    public TableModel getSwingDataModel2()
    {
        return tableModel[1];
    }

    public void setSwingDataModel2(TableModel model)
    {
        setSwingDataModel(1, model);
    }

    protected void setSwingDataModel(int i, TableModel model)
    {
        tableModel[i] = model;
        // The view's data text is left as it was, so getDataSource still shows the earlier text.
        getDataView(i).setDataSource(new JCChartSwingDataSource(model));
    }

    public TriggerWrapper getTriggerList()
    {
        TriggerWrapper w = new TriggerWrapper();
        w.setWrapperValues(this);
        return w;
    }

    public void setTriggerList(TriggerWrapper w)
    {
        w.setPropertyValues(this);
    }

    /**
     * "depth,elevation,rotation", as BaseChart.getView3D.
     */
    public String getView3D()
    {
        JCChartArea ca = getChartArea();
        // Depth 20, elevation 15 and rotation 30 give "20,15,30".
        return ca.getDepth() + "," + ca.getElevation() + "," + ca.getRotation();
    }

    /**
     * As BaseChart.setView3D: missing numbers count as 0; text that does not parse is printed and
     * changes nothing.
     */
    public void setView3D(String s)
    {
        try {
            JCChartArea ca = getChartArea();
            StringTokenizer t = new StringTokenizer(s, ",");
            int[] v = new int[3];
            // Missing numbers stay 0, so "5,10" sets rotation 0; tokens after the third are
            // ignored. A bad number or null text throws before any setter runs, so nothing
            // changes.
            for (int i = 0; i < 3 && t.hasMoreTokens(); i++)
                v[i] = Integer.parseInt(t.nextToken());
            ca.setDepth(v[0]);
            ca.setElevation(v[1]);
            ca.setRotation(v[2]);
        } catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }
}
