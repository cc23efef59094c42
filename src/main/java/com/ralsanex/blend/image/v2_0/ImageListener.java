package com.ralsanex.blend.image.v2_0;

import java.util.EventListener;

/**
 * An interface specification for a class to receive an image event.
 */

public interface ImageListener extends EventListener
{
    /**
     * Receieve an image event.
     */

    public void imageUpdated(ImageEvent e);
}
