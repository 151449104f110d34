/*
 * Checks JCTypeConverter's text conversions: enum names to values and back, defaults for text that
 * cannot be read, newline escaping and Date parsing.
 */
package com.klg.jclass.util;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

public class JCTypeConverterTest {

    @Test
    public void convertsTextAsCallersExpect() {
        String[] names = {"None", "Ctrl", "Shift"};
        int[] values = {0, 2, 1};
        // Matching ignores case and surrounding spaces; an unknown name or null gives the default,
        // 7.
        assertEquals(1, JCTypeConverter.toEnum(" shift ", "Trigger", names, values, 0));
        assertEquals(7, JCTypeConverter.toEnum("Hyper", "Trigger", names, values, 7));
        assertEquals(7, JCTypeConverter.toEnum(null, names, values, 7));
        assertEquals("Ctrl", JCTypeConverter.fromEnum(2, names, values));
        assertEquals(5, JCTypeConverter.toInt("x5", 5));
        assertFalse(JCTypeConverter.toBoolean("FALSE", true));

        String escaped = JCTypeConverter.fromNewLine("a\nb");
        assertEquals("a\\nb", escaped);
        assertEquals("a\nb", JCTypeConverter.toNewLine(escaped));

        // Milliseconds are cut off because Date.toString shows whole seconds, so only such a date
        // can round-trip.
        Date d = new Date(1000L * (System.currentTimeMillis() / 1000L));
        assertEquals(d, JCTypeConverter.toDate(d.toString(), null));
        Date def = new Date(0);
        assertSame(def, JCTypeConverter.toDate("soon", def));
    }
}
