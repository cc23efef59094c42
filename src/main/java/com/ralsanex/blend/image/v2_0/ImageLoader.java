package com.ralsanex.blend.image.v2_0;

import java.applet.Applet;
import java.util.StringTokenizer;

/**
 * An <b>ImageLoader</b> retrieves an image resource given a class
 * and a URL to a resource.  The directory and unix
 * file naming convention with a . to represent the current directory
 * and .. to represent the parent directory are supported.  Use forward
 * slashes (/) in Unix, Windows, and Mac operating systems.
 * </p>
 * In applets, the image loader uses the Applet getImage method to retrieve
 * the image and in an application, it uses the getResource method of
 * the class to retrieve the image.  The two operative methods,
 * <tt>getImage</tt> and <tt>getImageFromBase</tt>
 * are assumed to have the image and the class in identical parallel directories.
 */

public class ImageLoader
{
    /**
     * Shared by all callers; setApplet must be called before getImage or getImageFromBase, or they
     * fail on a null applet.
     */
    private static Applet applet = null;
    private static boolean isApplet;

    /**
     * Set the an applet for which the images are to be loaded.
     */

    public static void setApplet(Applet theApplet)
    {
        applet = theApplet;
        try
        {
            // A call that throws here marks the applet as running outside an applet context;
            // resources are then looked up through the class loader.
            applet.getAppletContext();
            isApplet = true;
        }
        catch (Exception e)
        {
            isApplet = false;
        }
    }

    /**
     * Get the applet that was set as the image loader.
     */

    public static Applet getApplet()
    {
        return applet;
    }

    /**
     * Retrieve an image from a specified file name.  If the
     * image file is located in the same directory as the class then
     * the file need only be specified; otherwise, relative path information
     * must be given with the unix filenaming convention.
     */

    public static SerializableImage getImage(String fileName)
    {
        if (!isApplet)
        {
            // Outside an applet context the name is resolved against the applet class's package.
            return new SerializableImage(applet.getClass().getResource(fileName));
        }
        else
            return new SerializableImage(applet.getImage(applet.getDocumentBase(),
                fileName));
    }

    /**
     * Retrieve an image from a specified file name.  The file name must
     * be specified relative to the codebase with the unix
     * file naming convention.  The application can  only use this
     * method if the class using it and the directory given the begin
     * the file name string are parallel directories.
     */

    public static SerializableImage getImageFromBase(String fileName)
    {
        if (!isApplet)
        {
            String fullClassName = applet.getClass().getName();
            // Simple class name: everything after the last dot.
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1, fullClassName.length());
            String fullPath = applet.getClass().getResource(className +
                    ".class").toExternalForm();
            // Keeps the part of the URL starting two characters after the first "+".
            String pathFromRoot = fullPath.substring(fullPath.indexOf("+") + 2, fullPath.length());
            StringTokenizer st = new StringTokenizer(fullClassName, ".");

            // One "../" for each directory segment before the class file, so the name climbs back
            // up to the root.
            int backCount = st.countTokens() - 1;
            String name = "";
            for (int count = 0; count < backCount; count++)
            {
                name += "../";
            }

            name += fileName;
            return new SerializableImage(applet.getClass().getResource(name));
        }
        else
            return new SerializableImage(applet.getImage(applet.getCodeBase(),
                fileName));
    }
}
