/*
 * Loads AWT images through a registered applet, resolving the name against its document base, or
 * through the default toolkit by file name when no applet is set or the application flag is on.
 * The three-argument variant can block on a MediaTracker bound to the given component until
 * loading ends, and then returns null if the tracker reports an error.
 */
package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

// begin ImageLoader

public class ImageLoader
{
    private static Applet applet_ = null;
    private static boolean isApplication_;

    public static void setApplet (Applet app)
    {
        applet_ = app;
    }

    public static void setIsApplication (boolean b)
    {
        isApplication_ = b;
    }


    public static Image load (String fileName)
    {
        if (applet_!=null&&!isApplication_)
        {
            return applet_.getImage(applet_.getDocumentBase(),fileName);
        }
        else
        {
            return Toolkit.getDefaultToolkit().getImage(fileName);
        }
    }


public static Image load (String fileName, Component c, boolean sync)
{
    Image img=null;

    if (applet_!=null&&!isApplication_)
    {
    	img = applet_.getImage( applet_.getDocumentBase(), fileName );
    } 
    else
    {
        img = Toolkit.getDefaultToolkit().getImage( fileName );
    }

    // Without sync the image is returned at once and may still be loading; the component is only
    // used here.
    if (sync)
    {
	    MediaTracker m = new MediaTracker( c );
	    m.addImage( img, 0 );

	    try {
	        m.waitForID(0);
	    } 
       catch ( InterruptedException E ) 
	    {
	        // An interrupt without an error falls through to the check below, so the image may be
	        // returned before it is complete.
	        if ( m.isErrorID(0) ) 
	        {
                System.err.println ( "ImageLoader.load: Interupted during "+
                                     "loading of "+fileName);
                return null;
	        }
	    }

	    if ( m.isErrorID(0) ) {
            System.err.println ( "Error encountered while "+
                                 "loading image " + fileName + ".");
            return null;
	    }
	}


    return img;
    
}
}
//end ImageLoader
