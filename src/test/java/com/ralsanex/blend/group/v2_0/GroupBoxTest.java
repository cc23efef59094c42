package com.ralsanex.blend.group.v2_0;

import static org.junit.Assert.assertEquals;

import com.ralsanex.blend.border.v2_0.EtchedBorder;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class GroupBoxTest {
    @Test
    public void borderIsDrawnBelowTheTitleAndTheInsetsMakeRoomForIt() throws Exception {
        Frame f = new Frame();
        GroupBox g = new GroupBox("Title");
        f.add(g);
        f.addNotify();
        try {
            g.setSize(100, 60);
            // A red shadow makes the shaded edge recognisable in the image.
            g.setShadowColor(Color.red);
            BufferedImage img = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
            // on the event thread, where a repaint of the group box could run at the same time
            EventQueue.invokeAndWait(() -> g.paint(img.getGraphics()));
            int textHeight = g.getFontMetrics(g.getFont()).getMaxAscent() + g.getFontMetrics(g.getFont()).getMaxDescent();
            // The top inset is the title's height plus the 1-pixel border; the other sides take
            // only the border.
            assertEquals(new Insets(textHeight + 1, 1, 1, 1), g.getInsets());
            // the raised border starts half a title down: lit on the left, shaded at the bottom right
            assertEquals(Color.red.getRGB(), img.getRGB(99, 59));
            // Pixel (0, 50) lies on the left edge, which is lit white.
            assertEquals(Color.white.getRGB(), img.getRGB(0, 50));
            g.setBorder(new EtchedBorder(false));
            // The etched border is 2 pixels wide on each side.
            assertEquals(new Insets(textHeight + 2, 2, 2, 2), g.getInsets());
            // a box given no room paints nothing
            g.setSize(0, 60);
            // Painting at width 0 must not throw.
            EventQueue.invokeAndWait(() -> g.paint(img.getGraphics()));
        } finally {
            f.dispose();
        }
    }
}
