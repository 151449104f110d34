/*
 * Base bean info for chart beans. Its constructor merges the subclass's event sets with the shared
 * chart and pick event sets before passing them to ComponentBeanInfo. When JCEnvironment reports
 * that particular IDE, descriptor filtering first tags TableModel-typed properties with an IDE
 * attribute fetched by reflection.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.ComponentBeanInfo;
import com.klg.jclass.beans.JCBeanInfo;
import com.klg.jclass.beans.JCEventSetDescriptor;
import com.klg.jclass.beans.JCPropertyDescriptor;
import com.klg.jclass.util.JCEnvironment;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Vector;

/**
 * The base bean info class for the chart beans.
 *
 */
public abstract class ChartBeanInfo extends ComponentBeanInfo {
	/**
	 * Matched against getPropertyType().getName(), so only properties declared exactly as
	 * TableModel qualify, not properties whose type implements it.
	 */
	protected String tableModelClassString = new String("javax.swing.table.TableModel");
	public final static String[] chart_listeners = {"changeChart", "paintChart"};
	public final static String[] pick_listeners = {"pick"};
	public final static JCEventSetDescriptor[] chart_events = {
		new JCEventSetDescriptor( 
		BeanKeys.CHART_EVENT, "Chart", 
		"com.klg.jclass.chart", "JCChartListener",
		"Chart", chart_listeners),
	new JCEventSetDescriptor (BeanKeys.PICK_EVENT, "Pick", "com.klg.jclass.chart", 
	"JCPickListener", "Pick", pick_listeners)};
    

	public ChartBeanInfo (
		JCPropertyDescriptor[]  properties,
		JCEventSetDescriptor[]  events,
		String						initialProperty,
		String[]					methods
	) {
		// Every subclass gets the chart and pick event sets, whatever events it declares itself.
		super(properties, JCBeanInfo.mergeEvents(events, chart_events), initialProperty, methods);
	}

	/**
	 * Did this to set the PossibleComponentReference ON for TableModel
	 * properties when running in Visual Cafe.
	 */
	protected Vector filterPropertyDescriptors(PropertyDescriptor[] pds) {
		for(int i=0;i<pds.length;i++){
			PropertyDescriptor pd = pds[i];
			// Null entries in the array are skipped.
			if (pd != null && JCEnvironment.isVisualCafe() &&
				pd.getPropertyType().getName().equals(tableModelClassString) ){
				// Any failure to load the class, find the field or create the instance is caught
				// and ignored, which leaves the descriptor unchanged.
				try{
					Class clazz = Class.forName("com.symantec.itools.vcafe.beans.ObjectReferenceAttributes");
					Field field = clazz.getDeclaredField("OBJECTREFERENCE_SHOW_POSSIBLE_COMPONENT_REFERENCES_ATTRIBUTE");
					Object instanceOfClass = clazz.newInstance();
					Object ATT_OBJECT_REF = field.get(instanceOfClass);
					pd.setValue((String) ATT_OBJECT_REF,  Boolean.TRUE);
				}catch(Exception e){}
			}
		}
		// The superclass filtering runs on all descriptors after any attribute has been set.
		return super.filterPropertyDescriptors(pds);
	}
}
