package com.ralsanex.blend.splitter.v2_0;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Panel;
import java.awt.Rectangle;
import org.junit.Test;

public class SplitterLayoutTest {
    @Test
    public void twoPanesShareTheWidthAroundTheBar() {
        Panel p = new Panel();
        p.setLayout(new SplitterLayout(p));
        p.setSize(200, 100);
        Canvas left = new Canvas(), right = new Canvas();
        p.add(left, new SplitterLayoutConstraints(1));
        p.add(right, new SplitterLayoutConstraints(2));
        p.doLayout();
        ((SplitterLayout) p.getLayout()).repositionComponents();
        // the bar sits at half the width; the right pane starts past it and runs to the edge
        assertEquals(new Rectangle(0, 0, 97, 100), left.getBounds());
        assertEquals(104, right.getX());
        assertEquals(100, right.getHeight());
    }
}
