package com.ralsanex.blend.splitter.v2_0;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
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
        assertEquals(200, right.getX() + right.getWidth());
        assertEquals(100, right.getHeight());
    }

    @Test
    public void everyQuadPaneShowsAndFitsInsideThePanel() throws Exception {
        Frame f = new Frame();
        f.setLayout(null);
        Panel p = new Panel();
        SplitterLayout layout = new SplitterLayout(p, SplitterLayout.QUAD);
        p.setLayout(layout);
        Canvas[] panes = new Canvas[4];
        for (int i = 0; i < 4; i++) {
            panes[i] = new Canvas();
            panes[i].setBackground(Color.blue);
            p.add(panes[i], new SplitterLayoutConstraints(i + 1));
        }
        f.add(p);
        try {
            EventQueue.invokeAndWait(() -> {
                f.setBounds(50, 50, 320, 220);
                p.setBounds(10, 10, 300, 200);
                f.setVisible(true);
            });
            Robot robot = new Robot();
            robot.waitForIdle();
            // the helper lies over the owner itself, not at the owner's place in its parent
            assertEquals(new Rectangle(0, 0, 300, 200), layout.m_Listener.getBounds());
            assertEquals(new Rectangle(154, 104, 146, 96), panes[3].getBounds());
            for (Canvas pane : panes) {
                Point at = pane.getLocationOnScreen();
                Color c = null;
                for (int i = 0; i < 50 && !Color.blue.equals(c); i++, Thread.sleep(20))
                    c = robot.getPixelColor(at.x + 20, at.y + 20);
                assertEquals(Color.blue, c);
            }
        } finally {
            f.dispose();
        }
    }

    @Test
    public void draggedBarMovesInProportionWhenThePanelIsResized() throws Exception {
        Frame f = new Frame();
        f.setLayout(null);
        Panel p = new Panel();
        SplitterLayout layout = new SplitterLayout(p);
        p.setLayout(layout);
        Canvas left = new Canvas(), right = new Canvas();
        p.add(left, new SplitterLayoutConstraints(1));
        p.add(right, new SplitterLayoutConstraints(2));
        f.add(p);
        try {
            EventQueue.invokeAndWait(() -> {
                f.setBounds(50, 50, 320, 220);
                p.setBounds(10, 10, 200, 100);
                f.setVisible(true);
            });
            Robot robot = new Robot();
            robot.waitForIdle();
            Point at = p.getLocationOnScreen();
            // drag the bar from the middle to x 60
            robot.mouseMove(at.x + 100, at.y + 50);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseMove(at.x + 80, at.y + 50);
            robot.mouseMove(at.x + 60, at.y + 50);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.waitForIdle();
            assertEquals(57, left.getWidth());
            // doubling the width doubles the bar's place
            EventQueue.invokeAndWait(() -> {
                p.setSize(400, 100);
                p.validate();
                layout.repositionComponents();
            });
            assertEquals(117, left.getWidth());
        } finally {
            f.dispose();
        }
    }
}
