/*
 * Supplies the English messages for encoder error reporting as a ListResourceBundle. Each public
 * key constant names one entry in the strings table, and getContents hands that table to the
 * bundle, which then resolves messages by key.
 */
package com.klg.jclass.util.swing.encode.resources;

import java.util.ListResourceBundle;

public class LocaleInfo extends ListResourceBundle {

    /**
     * The constant holds only the lookup key. Its message tells the user to add a missing encoder
     * to the ext directory.
     */
    public static final String NEEDS_PAGELAYOUT = "ENCODE_NEEDS_JCLASSPAGELAYOUT";
    public static final String NEEDS_GIF_LICENSE = "ENCODE_NEEDS_GIFLICENSE";
    public static final String ENCODER_DIALOG_TITLE = "ENCODE_DIALOG_TITLE";
    /**
     * This entry gives a shorter missing-encoder message, without install steps.
     */
    public static final String LOAD_ERROR = "ENCODER_LOAD_ERROR";


    /**
     * Each row pairs a key with its message, so keys must stay unique. The table is
     * package-private, so classes in this package can read it directly.
     */
    static final Object[][] strings = {
        {ENCODER_DIALOG_TITLE, "Encoding Error"},
        {LOAD_ERROR, "Encoding failure - requested encoder missing from CLASSPATH"},
        {
            NEEDS_PAGELAYOUT,
            "Encoding failure - requested encoder missing from CLASSPATH.\n\n" +
            "In order to enable this encoding, you must obtain JClass PageLayout\n" +
            "from Northwind Labs and place it in your CLASSPATH/ext directory.\n\n" +
            "For details see " +
            "http://www.northwind.example/products/pagelayout.html/"
        },
        {
            NEEDS_GIF_LICENSE,
            "GIF encoding failure - encoder MISSING.\n\n" +
            "In order to enable GIF encoding, you must obtain a license from\n" +
            "Unisys and send a copy of this license to Northwind Labs.  Northwind Labs will \n" +
            "send the enabling software for GIF encoding upon receipt of a valid \n" +
            "proof of license.\n\n" +
            "Use of this software for providing LZW capability\n " +
            "for any purpose is not authorized unless user first enters into a license\n " +
            "agreement with Unisys under U.S. Patent No. 4,558,302 and foreign \n" +
            "counterparts.  For information concerning licensing, please contact: \n\n" +
            "Unisys Corporation \n" +
            "Welch Licensing Department - C1SW19 \n" +
            "Township Line &Union Meeting Roads \n" +
            "P.O. Box 500 \n" +
            "Blue Bell, PA   USA \n" +
            "19424"
        }
    };

    /**
     * Returns the shared array itself, so a caller that edits it changes this class's table.
     */
    public Object[][] getContents() {
        return strings;
    }
}
