/*
 * Signals an unchecked missing-image error that can hold the exception behind it.
 */
package com.ralsanex.blend.image.v2_0;

/**
 * <b>ImageNotFoundException</b> indicates that an image file was not found.
 */

public class ImageNotFoundException extends RuntimeException
{
    /**
     * Stays null when built from the message-only constructor or given a null cause; super(msg)
     * leaves the standard Throwable cause unset.
     */
    private Exception originalException;

    public ImageNotFoundException(String msg)
    {
        this(null, msg);
    }

    public ImageNotFoundException(Exception e, String msg)
    {
        super(msg);

        if (e != null)
        {
            originalException = e;
        }
    }

    public Exception getOriginalException()
    {
        return originalException;
    }
}
