/*
 * Paints a ToolBar onto an offscreen image to check the colours of its raised border, its
 * one-pixel insets, the shadowColor property event, and that rounding above 100 percent is
 * refused.
 */
package com.ralsanex.blend.toolbar.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ToolBarTest {
    @Test
    public void raisedBorderIsLitTopLeftAndShadedBottomRight() {
        ToolBar t = new ToolBar();
        t.setSize(50, 20);
        final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        t.addPropertyChangeListener(events::add);
        t.setShadowColor(Color.red);
        assertEquals("shadowColor", events.get(0).getPropertyName());
        assertEquals(Color.red, t.getShadowColor());
        BufferedImage img = new BufferedImage(50, 20, BufferedImage.TYPE_INT_RGB);
        t.paint(img.getGraphics());
        // In a 50 by 20 image, (0,0) is the top-left highlight and (49,19) is the last
        // bottom-right pixel. That corner takes the red shadow set just above, and the middle
        // pixel (25,10) shows the border's background.
        assertEquals(Color.white.getRGB(), img.getRGB(0, 0));
        assertEquals(Color.red.getRGB(), img.getRGB(49, 19));
        assertEquals(t.getBorder().getBackground().getRGB(), img.getRGB(25, 10));
        assertEquals(new Insets(1, 1, 1, 1), t.getInsets());
        try {
            t.setPercentRounded(101);
            fail("rounding is a percentage");
        } catch (IllegalArgumentException e) {
            // The refused call fires no property event, so the only event recorded is still the
            // one from setShadowColor.
            assertEquals(1, events.size());
        }
    }
}
