/*
 * Edits where a component sits inside its parent JCChart by reading and writing the chart's layout
 * hints, a Rectangle of x, y, width and height for that component. Each of the four values has an
 * integer field and a Default check box. In a hint, Integer.MAX_VALUE marks a value as default,
 * and the field then shows the component's actual location or size instead. setObject binds the
 * component and fills the editors from its hints, and propertyChanged writes each edit back as a
 * whole Rectangle before calling setObject(). init must run first because both methods use the
 * editors it creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AreaLocationPage extends JPropertyPage
{
    /**
     * Integer editors for the hint's x, y, width and height; an edit is applied only while the
     * field is enabled.
     */
    private JIntegerEditor xField, yField, widthField, heightField;
    /**
     * Default check boxes; checking one stores Integer.MAX_VALUE in the matching hint value, and
     * unchecking one stores the component's current value and enables its field.
     */
    private JBooleanEditor xIsDefault, yIsDefault, widthIsDefault,
            heightIsDefault;

    /**
     * The component being placed; getObject returns it.
     */
    private JComponent target = null;

    /**
     * The component's parent chart, which owns the layout hints; assigned only when that parent is
     * a JCChart.
     */
    private JCChart targetChart;

    /**
     * getObject - Gets the object associated with this page.
     * 
     * @return Object -- object associated with this page
     */
    public Object getObject()
    {
        return target;
    }

    /**
     * getPageName - Gets the page name.
     * 
     * @return String - page name
     */
    public static String getPageName()
    {
        return "AreaLocationPage";
    }

    /**
     * getPageTitle - Gets the page title.
     * 
     * @return String - page title
     */
    public static String getPageTitle()
    {
        return JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key126" );
    }

    /**
     * Initialize page.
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
        c.insets = new Insets( 10, 10, 5, 10 );
        c.weightx = 1.0;

        // Each row is a label and a field added with default constraints, followed by a Default
        // box whose REMAINDER width ends the row.
        add( new JLabel( "X:" ) );
        xField = new JIntegerEditor();
        // X and Y accept values down to -9999; the width and height fields are given no minimum
        // here.
        xField.setMinimum( -9999 );
        xField.addPropertyChangeListener( this );
        add( xField );
        xIsDefault = new JBooleanEditor( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key124" ) );
        xIsDefault.addPropertyChangeListener( this );
        gb.setConstraints( xIsDefault, c );
        add( xIsDefault );

        add( new JLabel( "Y:" ) );
        yField = new JIntegerEditor();
        yField.setMinimum( -9999 );
        yField.addPropertyChangeListener( this );
        add( yField );
        yIsDefault = new JBooleanEditor( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key124" ) );
        yIsDefault.addPropertyChangeListener( this );
        gb.setConstraints( yIsDefault, c );
        add( yIsDefault );

        add( new JLabel( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key116" ) + ":" ) );
        widthField = new JIntegerEditor();
        widthField.addPropertyChangeListener( this );
        add( widthField );
        widthIsDefault = new JBooleanEditor( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key124" ) );
        widthIsDefault.addPropertyChangeListener( this );
        gb.setConstraints( widthIsDefault, c );
        add( widthIsDefault );

        add( new JLabel( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key125" ) + ":" ) );
        heightField = new JIntegerEditor();
        heightField.addPropertyChangeListener( this );
        add( heightField );
        heightIsDefault = new JBooleanEditor( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key124" ) );
        heightIsDefault.addPropertyChangeListener( this );
        gb.setConstraints( heightIsDefault, c );
        add( heightIsDefault );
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
            f = ( JFrame ) Class.forName(
                    "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
        }
        catch ( Exception e )
        {
            System.out.println( e );
            f = new JFrame();
        }
        f.setTitle( getPageTitle() );
        // No target is set here, so the page is shown empty and propertyChanged ignores edits.
        AreaLocationPage cp = new AreaLocationPage();
        cp.setBackground( Color.lightGray );
        cp.init();
        f.getContentPane().add( cp );
        f.pack();
        Dimension d = cp.getPreferredSize();
        f.setSize( d.width + 200, d.height + 100 );
        f.show();
    }

    /**
     * Reflects changes in an editor to the layout hints of the target.
     * 
     * @param c
     *            Object
     * @param o
     *            Object
     */
    public void propertyChanged( Object c, Object o )
    {
        if ( target != null && targetChart != null )
        {
            // The hints are read fresh each time, so changing one value keeps the other three as
            // the chart currently stores them.
            Rectangle offsets = targetChart.getLayoutHints( target );

            // -- changed one of the Integer values?
            if ( o instanceof Integer )
            {
                // A field that is disabled because its value is default is not written, even if it
                // reports a change.
                if ( c == xField && xField.isEnabled() )
                {
                    offsets.x = ( ( Integer ) o ).intValue();
                    targetChart.setLayoutHints( target, offsets );
                }
                else if ( c == yField && yField.isEnabled() )
                {
                    offsets.y = ( ( Integer ) o ).intValue();
                    targetChart.setLayoutHints( target, offsets );
                }
                else if ( c == widthField && widthField.isEnabled() )
                {
                    offsets.width = ( ( Integer ) o ).intValue();
                    targetChart.setLayoutHints( target, offsets );
                }
                else if ( c == heightField && heightField.isEnabled() )
                {
                    offsets.height = ( ( Integer ) o ).intValue();
                    targetChart.setLayoutHints( target, offsets );
                }
                setObject(); // -- reset box values
            }
            // -- changed one of the Boolean (isDefault) values?
            else if ( o instanceof Boolean )
            {
                boolean isDefault = ( ( Boolean ) o ).booleanValue();

                if ( c == xIsDefault )
                {
                    // Example: with the target at x 12, unchecking Default for X stores 12, so the
                    // component stays where it was but its x is now fixed; checking the box again
                    // stores Integer.MAX_VALUE.
                    if ( isDefault == true )
                        offsets.x = Integer.MAX_VALUE;
                    else
                        offsets.x = target.getLocation().x;
                    // The field is editable only while the value is not default.
                    xField.setEnabled( !isDefault );
                }
                else if ( c == yIsDefault )
                {
                    if ( isDefault == true )
                        offsets.y = Integer.MAX_VALUE;
                    else
                        offsets.y = target.getLocation().y;
                    yField.setEnabled( !isDefault );
                }
                else if ( c == widthIsDefault )
                {
                    if ( isDefault == true )
                        offsets.width = Integer.MAX_VALUE;
                    else
                        offsets.width = target.getSize().width;
                    widthField.setEnabled( !isDefault );
                }
                else if ( c == heightIsDefault )
                {
                    if ( isDefault == true )
                        offsets.height = Integer.MAX_VALUE;
                    else
                        offsets.height = target.getSize().height;
                    heightField.setEnabled( !isDefault );
                }
                // The hint is written back once for any Boolean change, even when c is none of the
                // four boxes and offsets is unchanged.
                targetChart.setLayoutHints( target, offsets );
                setObject(); // -- reset box values
            }
        }
    }

    /**
     * Sets the component whose location is edited.
     * 
     * @param o
     *            Object
     */
    public void setObject( Object o )
    {
        if ( o instanceof JComponent )
        {
            // target is assigned before the parent check, so if the parent is not a JCChart,
            // getObject still returns this component while targetChart and the editors keep their
            // earlier state.
            target = ( JComponent ) o;
            Container p = target.getParent();
            if ( !( p instanceof JCChart ) )
                return;
            targetChart = ( JCChart ) p;
            Rectangle offsets = targetChart.getLayoutHints( target );
            Point loc = target.getLocation();
            boolean isDefault;

            // Example: a hint x of Integer.MAX_VALUE with the component at x 25 checks Default and
            // shows 25, while a hint x of 40 leaves Default unchecked and shows 40.
            isDefault = ( offsets.x == Integer.MAX_VALUE );
            xIsDefault.setValue( new Boolean( isDefault ) );
            if ( isDefault )
                xField.setValue( new Integer( loc.x ) );
            else
                xField.setValue( new Integer( offsets.x ) );

            isDefault = ( offsets.y == Integer.MAX_VALUE );
            yIsDefault.setValue( new Boolean( isDefault ) );
            if ( isDefault )
                yField.setValue( new Integer( loc.y ) );
            else
                yField.setValue( new Integer( offsets.y ) );

            // Width and height follow the same rule, falling back to the component's current size
            // when the hint is default.
            Dimension dim = target.getSize();

            isDefault = ( offsets.width == Integer.MAX_VALUE );
            widthIsDefault.setValue( new Boolean( isDefault ) );
            if ( isDefault )
                widthField.setValue( new Integer( dim.width ) );
            else
                widthField.setValue( new Integer( offsets.width ) );

            isDefault = ( offsets.height == Integer.MAX_VALUE );
            heightIsDefault.setValue( new Boolean( isDefault ) );
            if ( isDefault )
                heightField.setValue( new Integer( dim.height ) );
            else
                heightField.setValue( new Integer( offsets.height ) );
        }
    }

}
