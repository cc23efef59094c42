/*
 * Builds a message dialog on a throwaway frame and checks three things: the synopsis and details
 * reach their labels, with appended details joined by a space; the details label wraps; and an
 * action event disposes the dialog.
 */
package com.ralsanex.widgets.dialog.v1_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class MessageDialogTest {
    @Test
    public void detailsWrapToTheLabelAndOkClosesTheDialog() {
        Frame f = new Frame();
        try {
            MessageDialog d = new MessageDialog(f, "Error");
            d.setSynopsis("Load failed");
            d.setDetails("first");
            d.appendDetails("second");
            assertEquals("Load failed", d.synopsisLabel.getText());
            assertEquals("first second", d.detailsLabel.getText());

            // 50 usable pixels between the margins hold one of the words, not both
            d.detailsLabel.setSize(70, 100);
            // A TYPE_INT_RGB image starts all black, so any pixel that is not opaque black was
            // drawn by the label.
            BufferedImage img = new BufferedImage(70, 100, BufferedImage.TYPE_INT_RGB);
            d.detailsLabel.paint(img.getGraphics());
            // Counts text lines as runs of inked rows, where each blank-to-inked transition starts
            // one, so two runs mean the two words wrapped.
            int lines = 0;
            boolean inked = false;
            for (int y = 0; y < 100; y++) {
                boolean row = false;
                for (int x = 0; x < 70; x++)
                    row |= img.getRGB(x, y) != 0xff000000;
                if (row && !inked)
                    lines++;
                inked = row;
            }
            assertEquals(2, lines);

            d.pack();
            assertTrue(d.isDisplayable());
            // A null event is enough: the dialog disposes itself, which the displayable check then
            // shows.
            d.actionPerformed(null);
            assertFalse(d.isDisplayable());
        } finally {
            f.dispose();
        }
    }
}
