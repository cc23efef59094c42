/*
 * Checks LogFontLayout and ExpandLogFontLayout on panels laid out with doLayout and no window
 * shown. A constraint string gives x, y, width and height, each either in absolute pixels prefixed
 * with a or in dialog units scaled by the panel font. The expanding variant grows its spring
 * dimensions when the panel widens.
 */
package com.ralsanex.blend.layout.v2_0;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Panel;
import java.awt.Rectangle;
import org.junit.Test;

public class LogFontLayoutTest {
    @Test
    public void pixelsAndDialogUnitsPlaceTheComponent() {
        Panel p = new Panel();
        // The font is set explicitly, so the dialog-unit expectations below use the same metrics
        // as the layout.
        p.setFont(new Font("Dialog", Font.PLAIN, 12));
        p.setLayout(new LogFontLayout(p));
        Canvas c = new Canvas(), d = new Canvas();
        p.add("a10 a20 a30 a40", c);
        p.add("4 8 a5 a5", d);
        p.doLayout();
        assertEquals(new Rectangle(10, 20, 30, 40), c.getBounds());
        // four horizontal units are one average character, eight vertical units one line
        FontMetrics fm = p.getFontMetrics(p.getFont());
        assertEquals(fm.getHeight(), d.getY());
        // The average character width is the width of the 52 letters divided by 52, rounded. An x
        // of 4 units comes out as one such width.
        assertEquals(Math.round(fm.stringWidth("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz") / 52f), d.getX());
    }

    @Test
    public void expandLayoutStretchesAHorizontalSpring() {
        Panel p = new Panel();
        p.setLayout(new ExpandLogFontLayout(p));
        // The first layout at 200 pixels wide sets the base. The second, at 300, gives 100 pixels
        // of growth.
        p.setSize(200, 100);
        Canvas c = new Canvas();
        p.add("a50 a10 a100 a20 Springs: horizontal", c);
        p.doLayout();
        p.setSize(300, 100);
        p.doLayout();
        // only the width is a spring, so it takes all 100 pixels of growth
        assertEquals(new Rectangle(50, 10, 200, 20), c.getBounds());
    }

    @Test
    public void expandLayoutWithoutPreferredSizeHasTheInsetsAsSizes() {
        Panel p = new Panel();
        p.setLayout(new ExpandLogFontLayout(p));
        // With no components, the minimum and preferred sizes reduce to the panel insets, which
        // are zero for a plain Panel.
        assertEquals(new Dimension(0, 0), p.getMinimumSize());
        assertEquals(new Dimension(0, 0), p.getPreferredSize());
    }
}
