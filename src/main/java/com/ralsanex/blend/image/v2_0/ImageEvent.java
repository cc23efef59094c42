package com.ralsanex.blend.image.v2_0;

import java.awt.AWTEvent;

/**
 * An event that carries a new image to an <b>ImageListener</b>.
 */

public class ImageEvent extends AWTEvent
{
    /**
     * Stored as given by the constructor, without a null check.
     */
    private SerializableImage image;

    public ImageEvent(Object source, int id, SerializableImage image)
    {
        super(source, id);
        this.image = image;
    }

    public SerializableImage getImage()
    {
        return image;
    }
}
