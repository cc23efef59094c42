package com.ralsanex.blend.status.v2_0;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class StatusBarTest {
    @Test
    public void statusIsShownInsideASunkenBorder() throws Exception {
        Frame f = new Frame();
        StatusBar s = new StatusBar();
        f.add(s);
        // addNotify creates the peers without showing the frame.
        f.addNotify();
        try {
            s.setSize(120, 24);
            s.setStatus("Ready");
            assertEquals("Ready", s.getStatus());
            BufferedImage img = new BufferedImage(120, 24, BufferedImage.TYPE_INT_RGB);
            // on the event thread, where a repaint of the status bar could run at the same time
            EventQueue.invokeAndWait(() -> s.paint(img.getGraphics()));
            // the border is 4 pixels thick; inside it a sunken border, shaded top-left and lit bottom-right
            assertEquals(Color.darkGray.getRGB(), img.getRGB(4, 4));
            // y=19 is the bottom edge of the sunken border: 24-4-1.
            assertEquals(Color.white.getRGB(), img.getRGB(10, 19));
            boolean text = false;
            // Any black pixel along row 10 inside the border shows that the text was drawn.
            for (int x = 5; x < 115; x++)
                text |= img.getRGB(x, 10) == Color.black.getRGB();
            assertEquals(true, text);
            // a bar given no room paints nothing
            s.setSize(0, 24);
            // A width of 0 must paint without throwing.
            EventQueue.invokeAndWait(() -> s.paint(img.getGraphics()));
        } finally {
            f.dispose();
        }
    }
}
