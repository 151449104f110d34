/*
 * Edits the time-label settings of a JCAxis: its time base, its time format pattern, whether that
 * format is the default, and its time unit. init builds the editors and must run before setObject,
 * which reads the axis into them. User edits come back through propertyChanged, which writes to
 * the axis and then calls the no-argument setObject. The three radio buttons, through
 * actionPerformed, only change how the time base is displayed and never write to the axis. Time
 * units pass through the enum editor as ints, and convertTimeUnitToLong turns the truncated month
 * and year values back into their long millisecond counts.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The Property Page for editing JCAxis time label data 
 */
public class TimeLabelPage extends JPropertyPage
    implements ActionListener {

    private JFieldEditor baseField = null;
    private JFieldEditor formatField = null;
    private JEnumEditor unitCombo = null;
    private JBooleanEditor formatIsDefault = null;
    private JRadioButton chartFormat = null;
    /**
     * No action command is set on the buttons, so each button's label is its command;
     * actionPerformed compares the event's command with these strings.
     */
    private String chartFormatString = 
		JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key215");
    private String shortFormatString = 
		JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key216");
    private String fullFormatString = 
		JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key217");

    /**
     * Unit lengths in milliseconds: MONTHS is 31 days (31 × 86,400,000) and YEARS is 365 days.
     * Only these two are larger than Integer.MAX_VALUE (2,147,483,647).
     */
    private final long SECONDS = 1000L;
    private final long MINUTES = 60000L;
    private final long HOURS = 3600000L;
    private final long DAYS = 86400000L;
    private final long WEEKS = 604800000L;
    private final long MONTHS = 2678400000L;
    private final long YEARS = 31536000000L;

    /**
     * Set only by setObject when it is given a JCAxis; while it is null, actionPerformed and
     * propertyChanged do nothing.
     */
    private JCAxis target;

    public TimeLabelPage() {
    }
    /** Implementation of ActionListener interface.
	 * Shows the axis time base in the format chosen by the radio buttons.
	 */
    public void actionPerformed(ActionEvent e) {
	if (target == null) return;
	String format_string;
	SimpleDateFormat currentFormat;
	// Only the display changes: the time base is formatted again into baseField's text and is not
	// written back to the axis. The chart option uses the axis's own pattern, and the short and
	// full options use the locale's date-time styles.
	if (e.getSource() instanceof JRadioButton) {
	    JRadioButton component = (JRadioButton)e.getSource();
	    currentFormat = null;
	    String command = e.getActionCommand();
	    format_string = formatField.textField.getText();
	    if (command.compareTo(chartFormatString) == 0) {
		currentFormat = 
			(SimpleDateFormat)DateFormat.getDateTimeInstance();
		currentFormat.applyPattern(target.getTimeFormat());
	    } else if (command.compareTo(shortFormatString) == 0) {
		currentFormat = 
			(SimpleDateFormat)DateFormat.getDateTimeInstance(
			DateFormat.SHORT, DateFormat.SHORT);
	    } else if (command.compareTo(fullFormatString) == 0) {
		currentFormat = 
			(SimpleDateFormat)DateFormat.getDateTimeInstance(
			DateFormat.FULL, DateFormat.FULL);
	    }

	    // Uses the default zone, as setObject and propertyChanged do, so the displayed text and
	    // parsing agree.
	    currentFormat.setTimeZone(TimeZone.getDefault());
	    baseField.textField.setText(currentFormat.format(target.getTimeBase()).
								toString());
	}
    }

    /** A time unit is converted to its respective long value.
	 * The unit editor holds int values, so the year and month units
	 * arrive truncated and are restored here.
	 */
    private long convertTimeUnitToLong (int val) 
	{
	long longVal;
	// Example: (int)MONTHS wraps to -1,616,567,296 and (int)YEARS to 1,471,228,928, and exactly
	// these ints are mapped back to the long values. Any other value, such as 86,400,000 for days,
	// fits in an int and is widened unchanged.
	if (val == (int)YEARS)
		longVal  = YEARS;						
	else if (val == (int)MONTHS)
	 		longVal = MONTHS;
	else 
		longVal = (long)val;	
	return longVal;
	}

    public Object getObject() { return target; }

    public static String getPageName() {
	return "TimeLabelPage";
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key214");
    }

    public void init() {
	super.init();
	setToolTipText(getPageTitle());

	GridBagConstraints c = new GridBagConstraints();
	GridBagLayout gb = new GridBagLayout();
	setLayout(gb);

	setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

	// Labels are added with default constraints and each editor or panel with REMAINDER. A label
	// and its editor therefore share a row and the editor ends it, while the radio panel fills a
	// row of its own.
	c.anchor = GridBagConstraints.WEST;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.insets = new Insets(5,5,5,5);
	c.weightx = 1.0;

	JPanel p = new JPanel();
	chartFormat = new JRadioButton(chartFormatString);
	JRadioButton short_button = new JRadioButton(shortFormatString);
	JRadioButton long_button = new JRadioButton(fullFormatString);

	ButtonGroup localBG = new ButtonGroup();
	p.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
	p.setBorder(BorderFactory.createTitledBorder(
		JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key218")));

	chartFormat.addActionListener(this);
	p.add(chartFormat);

	short_button.addActionListener(this);
	p.add(short_button);

	long_button.addActionListener(this);
	p.add(long_button);

	localBG.add(chartFormat);
	localBG.add(short_button);
	localBG.add(long_button);

	chartFormat.setEnabled(true);
	gb.setConstraints(p, c);
	add(p);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key211")+":"));
	baseField = new JFieldEditor("", 30);
	baseField.addPropertyChangeListener(this);
	gb.setConstraints(baseField, c);
	add(baseField);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key212")+":"));
	p = new JPanel();
	p.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
	formatField = new JFieldEditor("", 20);
	formatField.addPropertyChangeListener(this);
	p.add(formatField);

	formatIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	formatIsDefault.addPropertyChangeListener(this);
	p.add(formatIsDefault);

	gb.setConstraints(p, c);
	add(p);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key213")+":"));
	// timeUnit_values holds longs, and each is cast to int for the enum editor. Months and years
	// are truncated here just as in setObject, so the combo values match and convertTimeUnitToLong
	// can reverse the cast.
	long strings[] = JCChartEnumMappings.timeUnit_values;
	int values[] = new int[strings.length];
	for (int i=0; i < strings.length; i++) {
	    values[i] = (int)strings[i];
	}
	unitCombo = new JEnumEditor(JCChartEnumMappings.timeUnit_i18n_strings, values);
	unitCombo.addPropertyChangeListener(this);

	gb.setConstraints(unitCombo, c);
	add(unitCombo);

    }

    /**
     * Preview with a fresh JCAxis. init runs before setObject because setObject writes into the
     * editors that init creates.
     */
    public static void main(String[] args) {
	
        JFrame f;
	try{
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
            System.out.println(e);
	    f = new JFrame();
	};
    	
	f.setTitle (getPageTitle());
	TimeLabelPage dataViewPage = new TimeLabelPage();

	dataViewPage.setBackground(Color.lightGray);
	dataViewPage.init();
	dataViewPage.setObject(new JCAxis());

	f.getContentPane().add(dataViewPage);
	f.pack();
	Dimension d = dataViewPage.getPreferredSize();
	f.setSize(d.width + 200, d.height +100);
	f.show();
    }

    /** propertyChanged (Implementation of the JPropertyPage interface)
     * Called when a property of our target is changed by the user, via
     * the UI. In this case, we handle the user changing the time unit,
     * the default format flag, the time base or the time format of a JCAxis
     */
    public void propertyChanged(Object src, Object val) {
	if (target == null) return;

	if (src == unitCombo) {
	    // The enum editor delivers the unit as an Integer, which is restored to its long value
	    // before it is set.
	    target.setTimeUnit(convertTimeUnitToLong(((Integer)val).intValue()));
	    setObject();
	}

	if (src instanceof JBooleanEditor &&
	    src == formatIsDefault) {
	    boolean check = ((Boolean)val).booleanValue();
	    // The axis is written only when the flag really changes.
	    if (check != target.getTimeFormatIsDefault()) {
		target.setTimeFormatIsDefault(check);
		setObject();
	    }
	}

	if (src instanceof JFieldEditor) {
	    JFieldEditor field = (JFieldEditor)src;
	  String currentFormat;
	  // One formatter is built per call, in the default zone, and each branch applies its own
	  // pattern to it.
	  SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getDateTimeInstance();
	  formatter.setTimeZone(TimeZone.getDefault());

	  if (field == baseField) {
	      try {
		    // Parses the typed base with the axis's current pattern; if parsing fails, the
		    // existing base is set again.
		    formatter.applyPattern(target.getTimeFormat());
			System.out.println(val);
			System.out.println(formatter.parse((String)val));
		  target.setTimeBase(formatter.parse((String)val));
	      } catch (Exception e) {
		target.setTimeBase(target.getTimeBase());
	      }
	      setObject();
	  } else if (field == formatField) {
	      try {
		    currentFormat = (String)val;
		    // The pattern is tested by applying it, formatting the current date and parsing that
		    // text back. applyPattern throws IllegalArgumentException for a malformed pattern, and
		    // a pattern that cannot read its own output fails the parse; either way the old format
		    // is set again.
		    formatter.applyPattern(currentFormat);			    
		    formatter.parse(formatter.format(new Date()));
		  target.setTimeFormat(currentFormat);
	      } catch (Exception e) {
		// it's not valid
		target.setTimeFormat(target.getTimeFormat());
	      }
	      setObject();
	  }
	}
    }

  public void setObject(Object obj){
    // Anything that is not a JCAxis is ignored. init must have run first, because this writes into
    // the editors that init creates.
    if (obj instanceof JCAxis) {
			target= (JCAxis)obj;
	SimpleDateFormat currentFormat = 
		(SimpleDateFormat)DateFormat.getDateTimeInstance();
	currentFormat.setTimeZone(TimeZone.getDefault());
	currentFormat.applyPattern(target.getTimeFormat());
	baseField.setValue(currentFormat.format(target.getTimeBase()));

	// When the axis uses its default format, the checkbox shows checked and is disabled; otherwise
	// it stays enabled so the user can tick it.
	boolean left = target.getTimeFormatIsDefault();
	formatField.setValue(new String(target.getTimeFormat()));
	formatIsDefault.setValue(new Boolean(left));
	formatIsDefault.setEnabled(!left);

	// Uses the same int cast as init, so the combo finds the matching entry even for months and
	// years.
	unitCombo.setValue(new Integer((int)target.getTimeUnit()));

	// setSelected fires no action event. The radio choice is simply reset to the chart format,
	// which matches the axis pattern already used for baseField.
	chartFormat.setSelected(true);

	}

    }
}
