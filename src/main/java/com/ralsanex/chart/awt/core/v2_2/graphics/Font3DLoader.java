/*
 * Loads a Font3D by resource path. When an applet is registered and the application flag is off,
 * the font is read relative to the applet's document base; otherwise it is read by path alone. A
 * single-entry cache returns the same font object when one path is requested twice in a row.
 */
package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.applet.Applet;

// begin Font3DLoader

public class Font3DLoader
{
    private static Applet applet_ = null;
    private static boolean isApplication_;
    private static String cacheName_ = null;
    private static Font3D cacheFont_ = null;

    public static void setApplet (Applet app)
    {
        applet_ = app;
    }

    public static void setIsApplication (boolean b)
    {
        isApplication_ = b;
    }

    public static Font3D load (String resourcePath)
    {

        // Only the most recent path is cached, so alternating between two paths loads each one
        // again every time.
        if (cacheName_!=null&&resourcePath.equals(cacheName_)) return cacheFont_;

        Font3D ret = null;

        if (applet_!=null&&!isApplication_)
        {
            ret = new Font3D(applet_.getDocumentBase(),resourcePath);
        }
        else
        {
            ret = new Font3D(resourcePath);
        }

        cacheName_ = resourcePath;
        cacheFont_ = ret;
        return ret;

    }
}
//end Font3DLoader
