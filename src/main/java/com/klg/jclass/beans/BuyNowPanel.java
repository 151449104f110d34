/*
 * Shows a white panel holding an HTML pane with a banner image and a purchase link, and opens that
 * link when it is clicked. The constructor chooses the link target by whether an IDE help manager
 * class can be loaded, builds the HTML, and routes the pane's link clicks to followLink.
 * followLink repeats the same class probe. When the class loads, it calls the class's static
 * showURL through reflection and passes the enclosing dialog. Otherwise it starts a platform
 * command: rundll32 on Windows, or a browser command elsewhere. Any exception while opening a link
 * is swallowed.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCHTMLPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Panel for purchasing JClass.
 */
public class BuyNowPanel extends JPanel {
    JCHTMLPane clickLabel;
    /**
     * Holds the help manager class when Class.forName finds it; otherwise it stays null.
     */
    Class borland = null;  // test for JBuilder
    /**
     * Set only on the path where that class is missing, from the os.name prefix.
     */
    boolean windows = false;
    /**
     * Link target written into the HTML; the two branches of the probe choose different targets.
     */
    String redirectUrl = "";

    /**
     * Caches the Class used to locate the banner resource; it is filled on the first construction
     * and shared by all instances.
     */
    static private Class beanPanelClass;

    /**
     * Creates a new BuyNowPanel.
     */
    public BuyNowPanel(){
        // Loading succeeds only when the class is on the classpath; any exception, such as
        // ClassNotFoundException, selects the other branch.
        try{ //to configure popup to point to JBuilder help

            borland = Class.forName("com.borland.primetime.help.HelpManager");
            redirectUrl = "http://www.vendor.example/RMJ040604241008";

        } catch (Exception e){
            String osname = System.getProperty("os.name");
            if (osname != null && osname.startsWith("Windows")) {
                windows = true;
            } else {
                windows = false;
            }

            redirectUrl = "http://www.vendor.example/JBZ040604241008";
        }
        setLayout( new BorderLayout() );
        setBackground(Color.white);
        // The path starts with '/', so getResource resolves it from the classpath root, not
        // relative to the package.
        Class bean_class = beanPanelClass != null ? beanPanelClass : (beanPanelClass = classForName("com.klg.jclass.beans.BuyNowPanel"));
        URL bannerURL = bean_class.getResource("/com/klg/jclass/beans/resources/banner.gif");

        String msg=  "<html>" +
            "<BODY BGCOLOR=\"#FFFFFF\">" +
            "<center>" +
            "<img src=" + bannerURL + ">" +
            "<H2><A HREF=" + redirectUrl + ">"+
            "Click here to buy JClass";
        // The anonymous subclass forwards clicks to this panel's followLink, so a subclass of
        // BuyNowPanel that overrides followLink also decides where clicks go.
        clickLabel = new JCHTMLPane(msg) {
            protected void followLink(URL url) {
                BuyNowPanel.this.followLink(url);
            }
        };

        clickLabel.setPreferredSize(new Dimension(435, 150));
        this.add("Center", clickLabel);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so callers need not declare or
     * catch it.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage());
        }
    }

    /**
     * Browses to the given link.
     */
    protected void  followLink(URL url) {

        Class hm = null;
        String osname = "";
        boolean windows = false;
        // The full URL text is the target passed to every launch path.
        String protocol = url.toString();

        // Repeats the constructor's probe instead of reading its fields; the local windows flag
        // shadows the field and is set only when the class is missing.
        try{ //to configure popup to point to JBuilder help

            hm = Class.forName("com.borland.primetime.help.HelpManager");

        } catch (Exception e){

            osname = System.getProperty("os.name");
            if (osname != null && osname.startsWith("Windows")) {
                windows = true;
            } else {
                windows = false;
            }
        }

        try {
            // Attempt to find Jbuilder's help manager
            if ( hm != null){
                // find the enclosing dialog, if any
                Component awtc = this;
                JDialog jcc = null;
                // Walks up the parents until a JDialog is found; if none is found, jcc stays null
                // and null is passed as the dialog.
                while (awtc != null && awtc instanceof Container){
                    awtc = awtc.getParent();
                    if (awtc instanceof JDialog){
                        jcc = (JDialog)(awtc);
                        break;
                    }
                }

                Class htypes[] = new Class[2];
                Object hargs[] = new Object[2];
                htypes[0] = Class.forName("java.lang.String");
                htypes[1] = Class.forName("javax.swing.JDialog");

                // If no public showURL(String, JDialog) exists, getMethod throws
                // NoSuchMethodException, and the outer catch swallows it.
                Method me = hm.getMethod( "showURL", htypes);
                if (me != null){
                    hargs[0] = protocol;
                    hargs[1] = jcc;
                    // The receiver is null, so this only works for a static method; an instance
                    // method would throw NullPointerException into the outer catch.
                    me.invoke(null, hargs);
                }

            } else {
                //Not JBuilder, so try os specific call
                String cmd;

                if (windows){
                    // For a link X this runs "rundll32 url.dll,FileProtocolHandler X", and the
                    // process is not waited on.
                    cmd = new StringBuffer("rundll32 url.dll,FileProtocolHandler ")
                        .append(protocol)
                        .toString();

                    Runtime.getRuntime().exec(cmd);
                } else {
                    // First asks an already running browser to open the URL through its remote
                    // command.
                    cmd = new StringBuffer("netscape -remote openURL(")
                        .append(protocol)
                        .append(")")
                        .toString();

                    Process p = Runtime.getRuntime().exec(cmd);

                    try {
                        // wait for exit code -- if it's 0, command worked,
                        // otherwise we need to start the browser up.
                        int exitCode = p.waitFor();
                        // waitFor blocks the calling thread until the remote command exits; a
                        // non-zero exit code leads to starting a new browser with the URL.
                        if (exitCode != 0) {
                            // Command failed, start up the browser
                            cmd = new StringBuffer("netscape ")
                               .append(protocol)
                               .toString();
                            Runtime.getRuntime().exec(cmd);
                        }
                    } catch(InterruptedException x) {
                        // An interrupt while waiting skips the fallback launch and only reports to
                        // stderr.
                        System.err.println("Error launching browser");
                    }
                }
            }
        } catch (Exception e){
           // ignore
        }
    }
}
