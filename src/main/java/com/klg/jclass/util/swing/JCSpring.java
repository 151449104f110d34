package com.klg.jclass.util.swing;

import com.klg.jclass.util.Version;

import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;

/**
 *  JCSpring, a class which makes implementing springs of elasticity
 *  in layouts easier.
 */
 
public
class JCSpring extends Component implements JCElastic, Serializable {

	protected final Dimension zero = new Dimension(0, 0);
	/**
	 * Short.MAX_VALUE is used as "unbounded" because layouts often add sizes together, and
	 * Integer.MAX_VALUE would overflow.
	 */
	protected final Dimension max = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
	protected int  horizontalElasticity;
	protected int  verticalElasticity;
	
	/**
	 * These counters are instance fields that start at 0, so every spring's name ends in 0.
	 */
	protected int h_count = 0;
	protected int b_count = 0;
	protected int v_count = 0;
	

	public JCSpring() {
	    this(1, 1);
	}


    /**
     *  Construct a JCSpring component
     *
     *  @param  horizontalElasticity    The spring's horizontal elasticity
     *  @param  verticalElasticity      The spring's vertical elasticity
     */
	public JCSpring(int horizontalElasticity, int verticalElasticity) {
	    super();

	    //
	    // create name
	    //

	    if (horizontalElasticity!=0 && verticalElasticity!=0) {
		// Each name records which elasticities are nonzero. A spring with both at zero gets no
		// name.
		setName(new StringBuffer("BidirecionalSpring").append(b_count++).toString());
	    } else if (horizontalElasticity!=0) {
		setName(new StringBuffer("HorizontalSpring").append(h_count++).toString());
	    } else if (verticalElasticity!=0) {
		setName(new StringBuffer("VerticalSpring").append(v_count++).toString());
	    }

	    // Elasticity values are not checked, so zero or negative values are stored as given.
	    this.verticalElasticity = verticalElasticity;
	    this.horizontalElasticity = horizontalElasticity;

	}

    public static JCSpring createHorizontalSpring() {
        return new JCSpring(1, 0);
    }

    public static JCSpring createHorizontalSpring(int horizontalElasticity) {
        return new JCSpring(horizontalElasticity, 0);
    }

    public static JCSpring createVerticalSpring() {
        return new JCSpring(0, 1);
    }

    public static JCSpring createVerticalSpring(int verticalElasticity) {
        return new JCSpring(0, verticalElasticity);
    }
	
    /**
     * Returns the version of JClass this component is based on.
     */
    public String getAbout() {
	return Version.getVersionString();
    }

    /**
     *  Gets the spring's horizontal elasticity.
     *
     *  @return     The spring's horizontal elasticity
     */
	public int getHorizontalElasticity() {
	    return horizontalElasticity;
	}

    /**
     *  Gets the spring's maximum size.
     *
     *  @return     The spring's maximum size
     */
	public Dimension getMaximumSize() {
	    // The same Dimension objects are returned to every caller, so a caller that changes one
	    // changes this spring's sizes.
	    return max;
	}

    /**
     *  Gets the spring's minimum size.
     *
     *  @return     The spring's minimum size
     */
	public Dimension getMinimumSize() {
	    return zero;
	}

    /**
     *  Gets the spring's preferred size.
     *
     *  @return     The spring's preferred size
     */
	public Dimension getPreferredSize() {
	    // A preferred size of zero means the spring takes only the space that its elasticity gives
	    // it.
	    return zero;
	}

	/**
     *  Gets the spring's vertical elasticity.
     *
     *  @return     The spring's vertical elasticity
     */
	public int getVerticalElasticity() {
	    return verticalElasticity;
	}

	/**
	 * Does nothing.  Available only for backwards compatibility with the
	 * "About" property in previous versions of JClass.
	 * <p>
	 * This method is for backwards compatibility purposes only.
	 */
	public void setAbout(String ab) {
	}

	/**
	 *  Sets the spring's horizontal elasticity.
	 *
	 *  @param  horizontalElasticity    The spring's horizontal elasticity
	 */
	public void setHorizontalElasticity(int horizontalElasticity) {
	    this.horizontalElasticity = horizontalElasticity;
	}

	/**
	 *  Sets the spring's vertical elasticity.
	 *
	 *  @param  verticalElasticity      The spring's vertical elasticity
	 */
	public void setVerticalElasticity(int verticalElasticity) {
	    this.verticalElasticity = verticalElasticity;
	}

}
