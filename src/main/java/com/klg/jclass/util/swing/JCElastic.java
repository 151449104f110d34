package com.klg.jclass.util.swing;

/**
 * A component that tells JCElasticLayout how much of the extra space it takes in each
 * direction.  0 means it keeps its preferred size; larger values get proportionally more.
 */
public interface JCElastic {

    /**
     *  Gets the horizontal elasticity.
     */
    public int getHorizontalElasticity();

    /**
     *  Gets the vertical elasticity.
     */
    public int getVerticalElasticity();
}
