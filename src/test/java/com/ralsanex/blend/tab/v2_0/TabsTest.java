package com.ralsanex.blend.tab.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Panel;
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
            tabs.setCurrentPageAt(1);
            tabs.paint(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).getGraphics());

            assertEquals(1, tabs.getCurrentPageAt());
            assertTrue(p2.isVisible());
            assertFalse(p1.isVisible());
            assertEquals(2, items.size());
            assertEquals(0, items.get(0).getItem());
            assertEquals(ItemEvent.DESELECTED, items.get(0).getStateChange());
            assertEquals(1, items.get(1).getItem());
            assertEquals("SELECTION_CHANGE", actions.get(0));
        } finally {
            f.dispose();
        }
    }
}
