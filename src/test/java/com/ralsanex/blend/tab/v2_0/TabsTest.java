/*
 * Tests page switching in Tabs. The first test gives the frame peers with addNotify but never
 * shows it. The second shows the frame and clicks a tab with a Robot. The last two change pages on
 * the event thread with no frame at all. A change of page is expected to reach item listeners as a
 * DESELECTED event for the old index followed by an event for the new one. Action listeners get
 * the command SELECTION_CHANGE.
 */
package com.ralsanex.blend.tab.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TabsTest {
    @Test
    public void choosingATabShowsItsPageAndTellsListeners() {
        Frame f = new Frame();
        Tabs tabs = new Tabs();
        f.add(tabs);
        // addNotify creates native peers for the frame and the tabs without making the window
        // visible, so the tabs have a graphics context but nothing appears on screen.
        f.addNotify();
        try {
            tabs.setBounds(0, 0, 300, 200);
            Panel p1 = new Panel(), p2 = new Panel();
            tabs.addPage("A", p1);
            tabs.addPage("B", p2);
            final List<ItemEvent> items = new ArrayList<ItemEvent>();
            final List<String> actions = new ArrayList<String>();
            tabs.addItemListener(items::add);
            tabs.addActionListener(e -> actions.add(e.getActionCommand()));
            // The listeners are added before the switch from the first page (index 0) to index 1,
            // so they should hear exactly that one change.
            tabs.setCurrentPageAt(1);
            tabs.paint(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).getGraphics());

            assertEquals(1, tabs.getCurrentPageAt());
            assertTrue(p2.isVisible());
            assertFalse(p1.isVisible());
            // Each event's item is the page index as an Integer, which is why it compares equal to
            // the boxed int in these asserts.
            assertEquals(2, items.size());
            assertEquals(0, items.get(0).getItem());
            assertEquals(ItemEvent.DESELECTED, items.get(0).getStateChange());
            assertEquals(1, items.get(1).getItem());
            assertEquals("SELECTION_CHANGE", actions.get(0));
        } finally {
            f.dispose();
        }
    }

    @Test
    public void clickingATabDeselectsTheOldIndex() throws Exception {
        Frame f = new Frame();
        Tabs tabs = new Tabs();
        f.add(tabs);
        final List<ItemEvent> items = new ArrayList<ItemEvent>();
        final Rectangle[] r = new Rectangle[1];
        final Point[] at = new Point[1];
        try {
            // Pages are added and the frame shown on the event thread, because a visible AWT
            // component should be changed there.
            EventQueue.invokeAndWait(() -> {
                tabs.addPage("One", new Panel());
                tabs.addPage("Two", new Panel());
                tabs.addPage("Three", new Panel());
                f.setBounds(50, 50, 300, 200);
                f.setVisible(true);
            });
            Robot robot = new Robot();
            robot.waitForIdle();
            EventQueue.invokeAndWait(() -> {
                // Index 2 is selected before the listener is added, so the list records only the
                // events that the click on tab 1 produces.
                tabs.setCurrentPageAt(2);
                tabs.addItemListener(items::add);
                // getTabBounds is relative to the tabs component, so it is added to the
                // component's screen location to aim the mouse at the centre of tab 1.
                r[0] = tabs.getTabBounds(1, tabs.m_nStyle);
                at[0] = tabs.getLocationOnScreen();
            });
            robot.mouseMove(at[0].x + r[0].x + r[0].width / 2, at[0].y + r[0].y + r[0].height / 2);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.waitForIdle();
            // The click's events are delivered later on the event thread, so the test polls for up
            // to about a second until both have arrived.
            for (int i = 0; i < 50 && items.size() < 2; i++)
                Thread.sleep(20);
            // The old index 2 is deselected first, then index 1 is reported, matching the order
            // seen with setCurrentPageAt.
            assertEquals(2, items.get(0).getItem());
            assertEquals(ItemEvent.DESELECTED, items.get(0).getStateChange());
            assertEquals(1, items.get(1).getItem());
        } finally {
            f.dispose();
        }
    }

    @Test
    public void removingAnEarlierPageKeepsTheShownPageSelected() throws Exception {
        Tabs tabs = new Tabs();
        Panel p1 = new Panel(), p2 = new Panel(), p3 = new Panel();
        EventQueue.invokeAndWait(() -> {
            tabs.addPage("A", p1);
            tabs.addPage("B", p2);
            tabs.addPage("C", p3);
            tabs.addPage("D", new Panel());
            // Page C sits at index 2 here. Removing page 0 shifts it to index 1, and the asserts
            // expect the current index to follow it so that the same panel stays visible.
            tabs.setCurrentPageAt(2);
            tabs.removePageAt(0);
        });
        assertEquals(1, tabs.getCurrentPageAt());
        assertTrue(p3.isVisible());
    }

    @Test
    public void setTabsShowsTheNewPages() throws Exception {
        Tabs tabs = new Tabs();
        Panel old = new Panel();
        EventQueue.invokeAndWait(() -> {
            tabs.addPage("A", old);
            // setTabs replaces all pages. The asserts expect the old panel to be detached (its
            // parent is null) and whichever page is current in the new set to be visible.
            tabs.setTabs(new String[] {"X", "Y"});
        });
        assertEquals(null, old.getParent());
        assertTrue(tabs.getPanelAt(tabs.getCurrentPageAt()).isVisible());
    }
}
