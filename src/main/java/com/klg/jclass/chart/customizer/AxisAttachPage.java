/*
 * Lets the user attach a JCAxis in one of three ways: to a data view as its x or y axis, to
 * another axis through a formula, or at a placement on another axis. Three toggles choose the way,
 * and each one shows a matching sub-page on a CardLayout, which is handed the axis and the chart.
 * attachAxis reads the selected toggle and that sub-page's editors and applies the attachment,
 * returning the axis, or null after showing an error. setModel should supply the chart before the
 * toggles are used, and init must run before setObject.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Page for choosing axis attachment properties.
 */
public class AxisAttachPage extends JPropertyPage
{
    /**
     * Holds the three sub-pages as cards keyed by the same localized strings that propertyChanged
     * passes to show.
     */
    private JPanel attachCards = null;

    /**
     * The three attachment toggles; attachAxis checks them in view, axis, value order.
     */
    private JBooleanEditor attachViewToggle = null, attachAxisToggle = null,
        attachValueToggle = null;

    /**
     * Sub-pages whose editors supply, in turn, the view with an x or y choice, the related axis
     * with a multiplier and constant, and the placement axis, type and value.
     */
    private ViewAxisPage viewGroup = null;

    private AxisRelationPage relationGroup = null;

    private AxisPlacementPage placementGroup = null;

    private CardLayout card_layout = null;

    /**
     * Chart set by setModel and passed to the sub-pages; null until setModel receives a JCChart.
     */
    private JCChart chart = null;

    private JCAxis target = null;

    /**
     * This method cycles through the different possible attachments, checks the
     * input, and attaches the axis
     * 
     * @return JCAxis - axis that was attached, or null.
     */
    public JCAxis attachAxis()
    {
        // Works on the axis from getObject, which is the one set by setObject.
        JCAxis axis = ( JCAxis ) getObject();

        if ( axis == null )
            return null;

        if ( ( ( Boolean ) attachViewToggle.getValue() ).booleanValue() )
        {
            // The combo's Integer value is used as an index to fetch the ChartDataView it lists.
            ChartDataView view = ( ChartDataView ) viewGroup.viewCombo.getItem(
                    ( ( Integer ) viewGroup.viewCombo.getValue() ).intValue() );
            if ( view != null )
            {
                // The x check wins when both boxes are checked; with neither checked, no error is
                // shown and the method returns null.
                if ( ( ( Boolean ) viewGroup.xCheck.getValue() ).booleanValue() )
                {
                    // The axis copies the orientation of the view's current x axis before
                    // replacing it, and the y branch does the same for the y axis.
                    axis.setVertical( view.getXAxis().isVertical() );
                    view.setXAxis( axis );
                    return axis;
                }
                else if ( ( ( Boolean ) viewGroup.yCheck.getValue() ).booleanValue() )
                {
                    axis.setVertical( view.getYAxis().isVertical() );
                    view.setYAxis( axis );
                    return axis;
                }
            }
            else
            {
                // Shown when no view is selected.
                JCCustomizerPage.showError( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key287" ) );
            }
        }
        else if ( ( ( Boolean ) attachAxisToggle.getValue() ).booleanValue() )
        {
            JCAxis otherAxis = ( JCAxis ) relationGroup.axisRelCombo.getItem(
                    ( ( Integer ) relationGroup.axisRelCombo.getValue() ).intValue() );
            // Missing or null values from these editors fail the check below and lead to the
            // error.
            Double mult = ( Double ) relationGroup.multiplierField.getValue();
            Double cons = ( Double ) relationGroup.constantField.getValue();

            if ( otherAxis != null && mult != null && cons != null )
            {
                // The axis takes the related axis's orientation, and its formula stores that axis,
                // the multiplier and the constant as given, for example 2.0 and 10.0.
                axis.setVertical( otherAxis.isVertical() );
                axis.getFormula().setOriginator( otherAxis );
                axis.getFormula().setMultiplier( mult.doubleValue() );
                axis.getFormula().setConstant( cons.doubleValue() );
                return axis;
            }
            // Reached when the related axis, the multiplier or the constant is missing.
            JCCustomizerPage.showError( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key288" ) );
        }
        else if ( ( ( Boolean ) attachValueToggle.getValue() ).booleanValue() )
        {
            Object atype = placementGroup.aPlaceCombo.getValue();
            Object pvalue = placementGroup.placementField.getValue();
            Object pax = placementGroup.axisValCombo.getItem(
                    ( ( Integer ) placementGroup.axisValCombo.getValue() ).intValue() );
            if ( atype instanceof Integer && pax instanceof JCAxis )
            {
                // The placed axis is made perpendicular to the axis it is placed on.
                axis.setVertical( !( ( JCAxis ) pax ).isVertical() );
                // -- placement type 4 takes a user-defined value
                if ( ( ( Integer ) atype ).intValue() != 4 )
                {
                    // The placement axis is set before the placement type
                    axis.setPlacement( ( JCAxis ) pax );
                    axis.setPlacement( ( ( Integer ) atype ).intValue() );
                    return axis;
                }
                else if ( pvalue instanceof Double )
                {
                    // Type 4 takes the user value from the placement field, which must hold a
                    // Double; for example, 50.0 is passed with pax to setPlacement.
                    double userval = ( ( Double ) pvalue ).doubleValue();
                    axis.setPlacement( ( JCAxis ) pax, userval );
                    return axis;
                }
            }
            // Reached for a non-Integer type, an item that is not a JCAxis, or type 4 without a
            // Double value.
            JCCustomizerPage.showError( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key289" ) );
        }
        return null;
    }

    /**
     * 
     * @return Object
     */
    public Object getObject()
    {
        return target;
    }

    /**
     * Gets the page name.
     * 
     * @return String
     */
    public static String getPageName()
    {
        return "AxisAttachPage";
    }

    /**
     * Gets the page title.
     * 
     * @return String
     */
    public static String getPageTitle()
    {
        return JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key290" );
    }

    /**
     * Initialize page
     */
    public void init()
    {
        super.init();

        setToolTipText( getPageTitle() );
        setLayout( new BorderLayout() );

        // -- create the three toggles
        JPanel toggles = new JPanel();
        toggles.setBorder( BorderFactory.createTitledBorder( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key286" )+":" ) );
        // Adding the toggles to one ButtonGroup makes them mutually exclusive, so selecting one
        // deselects the others.
        ButtonGroup tbox = new ButtonGroup();
        toggles.setLayout( new GridLayout( 1, 3 ) );
        attachViewToggle = new JBooleanEditor( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key83" ) );
        attachViewToggle.addPropertyChangeListener( this );
        tbox.add( attachViewToggle );
        toggles.add( attachViewToggle );
        attachAxisToggle = new JBooleanEditor( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key84" ) );
        attachAxisToggle.addPropertyChangeListener( this );
        tbox.add( attachAxisToggle );
        toggles.add( attachAxisToggle );
        attachValueToggle = new JBooleanEditor( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key85" ) );
        attachValueToggle.addPropertyChangeListener( this );
        tbox.add( attachValueToggle );
        toggles.add( attachValueToggle );

        // -- create and add sub pages (cards), and initialize them
        attachCards = new JPanel();
        // Each sub-page is initialised here before it is added as a card.
        attachCards.setLayout( card_layout = new CardLayout() );

        viewGroup = new ViewAxisPage();
        viewGroup.init();
        relationGroup = new AxisRelationPage();
        relationGroup.init();
        placementGroup = new AxisPlacementPage();
        placementGroup.init();

        // Card names must match the strings passed to card_layout.show in propertyChanged; the
        // view card reuses the view toggle's label and the relation card reuses the toggle panel's
        // title.
        attachCards.add( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key83" ), viewGroup );
        attachCards.add( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key286" ), relationGroup );
        attachCards.add( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key202" ), placementGroup );
        add( toggles, BorderLayout.NORTH );
        add( attachCards, BorderLayout.CENTER );
    }

    /**
     * 
     * Shows the page in a frame for testing.
     * 
     * @param argv
     *            String[] - Arguments
     */
    public static void main( String[] argv )
    {
        JFrame f;
        try
        {
            f = ( JFrame ) Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
        }
        catch ( Exception e )
        {
            System.out.println( e );
            f = new JFrame();
        }
        f.setTitle( getPageTitle() );
        AxisAttachPage cp = new AxisAttachPage();
        cp.setBackground( Color.lightGray );
        cp.init();

        // No setModel call is made here, so the sub-pages receive a null chart.
        cp.setObject( new JCAxis() );
        f.getContentPane().add( cp );
        f.pack();
        Dimension d = cp.getPreferredSize();
        f.setSize( d.width + 200, d.height + 100 );
        f.show();
    }

    /**
     * This updates editors according to users input. The editor receives
     * feedback from JPropertyEditor objects.
     * 
     * @param c
     *            Object
     * @param o
     *            Object
     */
    public void propertyChanged( Object c, Object o )
    {
        if ( target == null )
            return;
        if ( c == null )
            return;
        if ( c instanceof JBooleanEditor )
        {
            JBooleanEditor tog = ( JBooleanEditor ) c;
            // A toggle turning off is ignored, so only the newly selected toggle switches cards.
            if ( ( ( Boolean ) o ).booleanValue() == false )
                return;
            
            if ( tog == attachValueToggle )
            {
                card_layout.show( attachCards, JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key202" ) );
                // Each sub-page gets the axis and then the chart through two setObject calls; the
                // chart is still null if setModel has not been given one.
                placementGroup.setObject( target );
                placementGroup.setObject( chart );
            }
            else if ( tog == attachAxisToggle )
            {
                card_layout.show( attachCards, JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key286" ) );
                relationGroup.setObject( target );
                relationGroup.setObject( chart );
            }
            else
            { // -- assume tog == attachViewToggle
                card_layout.show( attachCards, JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key83" ) );
                viewGroup.setObject( target );
                viewGroup.setObject( chart );
            }
        }
    }

    /**
     * Sets the chart the axis belongs to.
     * 
     * @param model
     *            Object
     */
    public void setModel( Object model )
    {
        // Anything other than a JCChart is ignored, keeping the chart that was set before.
        if ( model == null )
            return;
        if ( model instanceof JCChart )
            chart = ( JCChart ) model;
    }

    /**
     * Sets the axis to be attached.
     * 
     * @param o
     *            Object
     */
    public void setObject( Object o )
    {
        if ( o == null )
            return;
        if ( o instanceof JCAxis )
        {
            // target is set before a toggle is switched on, so propertyChanged, if the toggle's
            // change reaches it, gets past its null-target check.
            target = ( JCAxis ) o;
            // The starting toggle follows the axis's state: a formula originator selects the
            // relation way, otherwise a placement axis selects the placement way, otherwise the
            // view way.
            if ( target.getFormula().getOriginator() != null )
                attachAxisToggle.setValue( new Boolean( true ) );
            else if ( target.getPlacementAxis() != null )
                attachValueToggle.setValue( new Boolean( true ) );
            else
            {
                // -- default behavior
                attachViewToggle.setValue( new Boolean( true ) );
            }
            viewGroup.setObject( o ); // initialize sub page for default
            // display
        }
    }

}
