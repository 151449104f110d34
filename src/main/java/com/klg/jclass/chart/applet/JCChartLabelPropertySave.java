/*
 * Writes a JCChartLabel's settings as properties, keeping only those that differ from a default
 * label, plus the attachment data that matches the label's attach method. Labels attached to a
 * data index get numbered "attachIndexN" entries taken from a counter shared by all instances.
 * refreshProperties resets that counter to 1, so calling it before each full save restarts the
 * numbering instead of letting it grow across passes.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Point;
import java.util.ListIterator;

public class JCChartLabelPropertySave implements PropertySaveModel, PropertyRefreshModel {
    protected JCChartLabel label = null;
    protected JCChartLabel defaultLabel = null;

    /** hold a count for incrementing the names of the attachIndex property */
    protected static int dataIndex = 1;

    @Override
    public void refreshProperties(PropertyPersistorModel persistentObj, String prefix) {
        // reset counter to 1 so that we reset naming of properties
        // otherwise they just monotonically increase
        dataIndex = 1;
    }

    @Override
    public void saveProperties(PropertyPersistorModel persistentObj, String prefix) {
        // Both the source and the default must be set; setSource and setDefault ignore objects
        // that are not a JCChartLabel.
        if (label == null || defaultLabel == null) {
            System.out.println("FAILURE: No label set");
            return;
        }

        // The component's properties are saved under the same prefix as the label's own keys.
        PropertySaveFactory.save(persistentObj, label.getComponent(), defaultLabel.getComponent(), prefix);

        if (label.getAnchor() != defaultLabel.getAnchor()) {
            persistentObj.writeProperty(prefix + "anchor",
                    JCTypeConverter.fromEnum(label.getAnchor(), JCChartEnumMappings.chartLabelAnchor_strings, JCChartEnumMappings.chartLabelAnchor_values));
        }
        if (label.getAttachMethod() != defaultLabel.getAttachMethod()) {
            persistentObj.writeProperty(prefix + "attachMethod",
                    JCTypeConverter.fromEnum(label.getAttachMethod(), JCChartEnumMappings.attachMethod_strings, JCChartEnumMappings.attachMethod_values));
        }

        // Points are compared field by field and written as "x,y", so an offset of (5, -3) becomes
        // "5,-3".
        Point p1, p2;
        p1 = label.getOffset();
        p2 = defaultLabel.getOffset();
        if (p1.x != p2.x || p1.y != p2.y) {
            persistentObj.writeProperty(prefix + "offset", p1.x + "," + p1.y);
        }

        if (label.isConnected() != defaultLabel.isConnected()) {
            persistentObj.writeProperty(prefix + "connected", Boolean.valueOf(label.isConnected()));
        }
        if (label.isDwellLabel() != defaultLabel.isDwellLabel()) {
            persistentObj.writeProperty(prefix + "dwellLabel", Boolean.valueOf(label.isDwellLabel()));
        }

        // Only the attachment data for the current method is written; any other method writes no
        // position.
        switch (label.getAttachMethod()) {
            case 1: // attached to a coordinate
                p1 = label.getCoord();
                p2 = defaultLabel.getCoord();
                if (p1.x != p2.x || p1.y != p2.y) {
                    persistentObj.writeProperty(prefix + "coord", p1.x + "," + p1.y);
                }
                break;
            case 2: // attached to a data coordinate
                JCDataCoord dc1 = label.getDataCoord();
                JCDataCoord dc2 = defaultLabel.getDataCoord();
                if (dc1.getX() != dc2.getX() || dc1.getY() != dc2.getY()) {
                    // Both data values are written together when either differs, so a change in y
                    // alone still writes x.
                    persistentObj.writeProperty(prefix + "dataAttachX", new Double(dc1.getX()));
                    persistentObj.writeProperty(prefix + "dataAttachY", new Double(dc1.getY()));
                }
                break;

            // The indexName entry has no prefix, so it is a top-level key; with the counter at 2
            // it writes indexName2 = attachIndex2.
            case 3: // attached to a data index
                // use index numbers so we have unique values
                persistentObj.writeProperty("indexName" + dataIndex, "attachIndex" + dataIndex);

                // We need to determine which dataview it is by comparing it
                // against the dataview found in the chart passed in.
                JCChart ch = label.getParentChart();
                // The view is found by identity in the parent chart's list and named by its
                // position, so the first view is "data" and the third is "data2". If the chart or
                // the view is null, or no view matches, no dataView entries are written.
                ChartDataView thisDV = label.getDataView();
                String dataViewName = null;
                if (ch != null && thisDV != null) {
                    ListIterator li = ch.getDataView().listIterator();
                    int i = 0; // 0 based index of the data view
                    while (li.hasNext()) {
                        ChartDataView dataView = (ChartDataView) li.next();
                        if (dataView == thisDV) {
                            // match
                            dataViewName = "data" + (i == 0 ? "" : String.valueOf(i));
                            break;
                        }
                        i++;
                    }
                }

                // save property entries
                persistentObj.writeProperty(prefix + "dataIndex", "attachIndex" + dataIndex);
                if (dataViewName != null) {
                    // dataview has a match, add entry
                    persistentObj.writeProperty(prefix + "dataView", dataViewName);
                    persistentObj.writeProperty("attachIndex" + dataIndex + ".dataView", dataViewName);
                }

                // save dataIndex of this attachIndex
                PropertySaveFactory.save(persistentObj, label.getDataIndex(), new JCDataIndex(), "attachIndex" + dataIndex + ".");
                // The data index was just saved under "attachIndexN." against a fresh JCDataIndex
                // as its default. Advancing the counter gives the next index-attached label its
                // own N.
                dataIndex++;
                break;
            default:
                break;
        }
    }

    @Override
    public void setDefault(Object obj) {
        if (obj instanceof JCChartLabel) {
            defaultLabel = (JCChartLabel) obj;
        }
    }

    @Override
    public void setSource(Object obj) {
        if (obj instanceof JCChartLabel) {
            label = (JCChartLabel) obj;
        }
    }
}
