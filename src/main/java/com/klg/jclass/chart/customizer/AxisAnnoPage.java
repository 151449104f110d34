/*
 * Edits three annotation settings of a JCAxis: the annotation method, the annotation rotation and
 * the font. init builds two enum editors from the label and value arrays in JCChartEnumMappings,
 * plus a font editor, and all three report to this page. setObject binds the axis and loads the
 * three editors from it. propertyChanged writes the changed setting to the axis and then calls
 * setObject(). init must run before setObject because setObject fills the editors that init
 * creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A page that allows the user to customize an axis annotation. The target
 * should be a JCAxis.
 */

public class AxisAnnoPage extends JPropertyPage
{
    /**
     * Choosers for annotation method and rotation; their values reach propertyChanged as Integers.
     */
    private JEnumEditor aMethodCombo = null, aRotCombo = null;

    /**
     * Font chooser; its value reaches propertyChanged as a Font and is set directly on the axis.
     */
    private JFontEditor annoFontCombo = null;

    /**
     * The axis being edited; null until setObject receives a JCAxis, and edits are ignored while
     * it is null.
     */
    private JCAxis target;

    /**
     * Get the object associated with this page.
     * 
     * @return Object - object associated with this page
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
        return "AxisAnnoPage";
    }

    /**
     * Gets the page title.
     * 
     * @return String
     */
    public static String getPageTitle()
    {
        return JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key238" );
    }

    /**
     * Initialize page
     */
    public void init()
    {
        super.init();

        setToolTipText( getPageTitle() );

        GridBagConstraints c = new GridBagConstraints();
        GridBagLayout gb = new GridBagLayout();
        setLayout( gb );
        setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3 ) );

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // All three rows use these constraints; the labels get default ones and share a row with
        // their editor, which ends the row with REMAINDER width.
        c.insets = new Insets( 5, 5, 5, 5 );
        c.weightx = 1.0;

        add( new JLabel( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key234" ) + ":" ) );
        aMethodCombo = new JEnumEditor(
                JCChartEnumMappings.annotationMethod_i18n_strings,
                JCChartEnumMappings.annotationMethod_values );
        aMethodCombo.addPropertyChangeListener( this );
        gb.setConstraints( aMethodCombo, c );
        add( aMethodCombo );

        add( new JLabel( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key235" ) + ":" ) );
        aRotCombo = new JEnumEditor( JCChartEnumMappings.annRotation_i18n_strings,
                JCChartEnumMappings.annRotation_values );
        aRotCombo.addPropertyChangeListener( this );
        gb.setConstraints( aRotCombo, c );
        add( aRotCombo );

        add( new JLabel( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key237" ) + ":" ) );
        annoFontCombo = new JFontEditor();
        annoFontCombo.addPropertyChangeListener( this );
        gb.setConstraints( annoFontCombo, c );
        add( annoFontCombo );

    }

    /**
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
        AxisAnnoPage cp = new AxisAnnoPage();
        cp.setBackground( Color.lightGray );
        cp.init();

        // A new axis gives the test page values to show.
        cp.setObject( new JCAxis() );
        f.getContentPane().add( cp );
        f.pack();
        Dimension d = cp.getPreferredSize();
        f.setSize( d.width + 200, d.height + 100 );
        f.show();
    }

    /**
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
        if ( c == annoFontCombo )
            target.setFont( ( Font ) o );
        else if ( c == aMethodCombo )
        {
            try
            {
                // If setAnnotationMethod throws, the error is shown with the exception text and
                // the method is set back to 0.
                target.setAnnotationMethod( ( ( Integer ) o ).intValue() );
            }
            catch ( Exception e )
            {
                JCCustomizerPage.showError( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key124" ) + ": \n" + e );
                target.setAnnotationMethod( 0 );
            }
        }
        else if ( c == aRotCombo )
        {
            // Rotation is applied without a catch, so an exception here is not handled by this
            // page.
            target.setAnnotationRotation( ( ( Integer ) o ).intValue() );
        }

        setObject();

    }

    /**
     * Sets the axis whose annotation is edited.
     * 
     * @param o
     *            Object
     */
    public void setObject( Object o )
    {
        // Objects that are not a JCAxis are ignored, leaving the previous axis and editor values
        // in place.
        if ( o instanceof JCAxis )
        {
            target = ( JCAxis ) o;

            int fval = target.getAnnotationMethod();
            aMethodCombo.setValue( new Integer( fval ) );
            fval = target.getAnnotationRotation();
            aRotCombo.setValue( new Integer( fval ) );
            annoFontCombo.setValue( target.getFont() );
        }
    }

}
