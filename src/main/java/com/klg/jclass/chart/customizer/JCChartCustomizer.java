package com.klg.jclass.chart.customizer;

import java.beans.Customizer;

/**
 * Add support for packaging the ChartCustomizer as a Bean
 */
public class JCChartCustomizer extends ChartCustomizer implements Customizer
{

    /**
     * Satisfies the Customizer interface by handing the bean straight to ChartCustomizer.
     */
    public void setObject(Object bean)
    {
        super.setObject(bean);
    }

}
