/*
 * Edits the 100-percent setting of an area chart's format through a single check box. setObject
 * picks the data view, either the first view of a JCChart or a given ChartDataView. It enables the
 * box only for AREA or STACKING_AREA views and loads the box from the view's JCAreaChartFormat.
 * propertyChanged writes the box's Boolean back to that format. init must run before setObject,
 * since setObject uses the check box that init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAreaChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Provides page for customizing the area format of a chart.
 */
public class AreaChartPage extends JPropertyPage
{
    /**
     * Created in init; its change events come back to this page through propertyChanged as Boolean
     * values.
     */
    private JBooleanEditor is100PercentCheck;

    /**
     * The data view whose format is edited; null until setObject receives a JCChart or
     * ChartDataView, and propertyChanged does nothing while it is null.
     */
    private ChartDataView view = null;

    /**
     * 
     * @return String - Return page name.
     */
    public static String getPageName()
    {
        return "AreaChartPage";
    }

    /**
     * 
     * @return String - Return page title.
     */
    public static String getPageTitle()
    {
        return JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key346" );
    }

    /**
     * Initialize page
     */
    public void init()
    {
        super.init();
        setToolTipText( getPageTitle() );
        
        GridBagConstraints gridConst = new GridBagConstraints();
        GridBagLayout gbContainer = new GridBagLayout();
        setLayout( gbContainer );
        setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3 ) );

        gridConst.anchor = GridBagConstraints.WEST;
        gridConst.gridwidth = GridBagConstraints.REMAINDER;
        gridConst.insets = new Insets( 10, 10, 5, 10 );
        gridConst.weightx = 1.0;

        // The label is added without constraints, so GridBagLayout gives it default ones and it
        // shares a row with the check box, whose REMAINDER width ends that row.
        add( new JLabel( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key177" ) + ":" ) );
        is100PercentCheck = new JBooleanEditor( "" );
        is100PercentCheck.addPropertyChangeListener( this );
        gbContainer.setConstraints( is100PercentCheck, gridConst );
        add( is100PercentCheck );

    }

    /**
     * For function testing.
     * 
     * @param argv
     *            String[] - Arguments
     */
    public static void main( String[] argv )
    {
        JFrame f;
        try
        {
            // Uses the customizer frame class when it can be loaded by name, and a plain JFrame
            // otherwise; the exception is only printed.
            f = ( JFrame ) Class.forName(
                    "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
        }
        catch ( Exception e )
        {
            System.out.println( e );
            f = new JFrame();
        }
        f.setTitle( getPageTitle() );
        AreaChartPage cp = new AreaChartPage();
        cp.setBackground( Color.lightGray );
        cp.init();
        JCChart c = new JCChart( 8 );
        // Binding a new chart makes setObject read its first data view to decide whether the box
        // is enabled.
        cp.setObject( c );
        f.getContentPane().add( cp );
        f.pack();
        Dimension d = cp.getPreferredSize();
        // Pads the window past the page's preferred size; for example, a 300 by 150 page gives a
        // 500 by 250 frame.
        f.setSize( d.width + 200, d.height + 100 );
        f.show();
    }

    /**
     * Reflects changes in an editor to the component being customized.
     * 
     * @param c
     *            Object - Editor component
     * @param o
     *            Object - Object containing value
     */
    public void propertyChanged( Object c, Object o )
    {
        if ( view == null )
            return;
        // -- only area (8) and 3D area (12) chart types are handled
        if ( view.getChartType() != JCChart.AREA
                && view.getChartType() != JCChart.STACKING_AREA )
            return;

        if( c == is100PercentCheck ){
        	// The cast to JCAreaChartFormat below relies on the chart-type check above having
        	// limited this to area views.
        	boolean t = ( ( Boolean ) o).booleanValue();
        	((JCAreaChartFormat)view.getChartFormat()).set100Percent( t );
        }
    }

    /**
     * Sets page state.
     * 
     * @param p
     *            Object - Object containing page information
     */
    public void setObject( Object p )
    {
        // Any other argument leaves view as it was, so the check below then runs against the
        // previous view.
        if ( p instanceof JCChart )
            view = ( ( JCChart ) p ).getDataView( 0 );
        else if ( p instanceof ChartDataView )
            view = ( ChartDataView ) p;

        // When there is no view or the view is not an area type, the box is disabled rather than
        // showing a setting that does not apply.
        if ( view == null
                || ( view.getChartType() != JCChart.AREA
                        && view.getChartType() != JCChart.STACKING_AREA ) )
        {
            is100PercentCheck.setEnabled( false );
        }
        else
        {
           JCAreaChartFormat fmt = ( JCAreaChartFormat ) view.getChartFormat();
           if( fmt != null) {
        	   is100PercentCheck.setValue( new Boolean( fmt.is100Percent() ) );
        	   is100PercentCheck.setEnabled( true );
           }
        }

    }

}
