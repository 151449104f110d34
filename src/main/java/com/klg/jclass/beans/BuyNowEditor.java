/*
 * A panel-based property editor whose only content is a BuyNowPanel; its value is any object,
 * shown and painted as its toString text.
 */
package com.klg.jclass.beans;

import java.awt.BorderLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class BuyNowEditor extends PanelEditor {
    protected BuyNowPanel buyNowPanel;
    String version = "";

    public BuyNowEditor() {
        setLayout(new BorderLayout());
        buyNowPanel = new BuyNowPanel();
        add("Center", buyNowPanel);
    }

    /**
     * A null value reads as an empty string.
     */
    public String getAsText() {
        return valueToString(getValue());
    }

    public String getJavaInitializationString() {
        return "";
    }

    public void paintValue(Graphics gfx, Rectangle r) {
        String s = this.getAsText();
        if (s == null) {
            s = new String("");
        }

        FontMetrics fm =  gfx.getFontMetrics();
        // Centres the baseline vertically: height 20 and ascent 12 put it at r.y + 16.
        int y = (r.height - fm.getAscent()) / 2;
        gfx.drawString(s, r.x, r.y + r.height - y);
    }

    public void setValue(Object target) {
        // Stores the object in the inherited field without notifying listeners.
        this.target = target;
    }

    public Object stringToValue(String text) {
        // Text is never converted back, so this editor cannot set a value from a string.
        return null;
    }

    public String valueToString(Object value) {
        if (value == null) {
            return "";
        } else {
            return value.toString();
        }
    }
}
