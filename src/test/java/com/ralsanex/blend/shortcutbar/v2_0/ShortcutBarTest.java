/*
 * Builds a ShortcutBar with list groups and item panels, and checks which group is current, which
 * panel is visible and which action commands the bar fires. The first test puts the bar in a frame
 * with a peer and animation off. It changes group by calling actionPerformed and picks an item by
 * dispatching a press on the list. The second test adds groups before the bar has any size.
 */
package com.ralsanex.blend.shortcutbar.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ShortcutBarTest {
    @Test
    public void groupButtonAndListItemBringUpTheirPanels() {
        Frame f = new Frame();
        ShortcutBar bar = new ShortcutBar();
        f.add(bar);
        f.addNotify();
        try {
            bar.setBounds(0, 0, 200, 300);
            // Animation is turned off before any group change, and the assertions expect each
            // change to be complete when the call returns.
            bar.setAnimated(false);
            ListBoxShortcutBar list = new ListBoxShortcutBar();
            bar.addGroup("Mail", list, 0);
            bar.addGroup("Notes");
            Panel inbox = new Panel(), sent = new Panel();
            bar.addItem("Mail", "Inbox", 0, inbox);
            bar.addItem("Mail", "Sent", 1, sent);
            // Adding Notes after Mail leaves Notes as the current group.
            assertEquals("Notes", bar.getCurrentGroup());

            final List<String> actions = new ArrayList<String>();
            bar.addActionListener(e -> actions.add(e.getActionCommand()));
            // Passes the bar an action event whose source is the Mail group's button, as a click
            // on that button would.
            bar.actionPerformed(new ActionEvent(bar.findGroup("Mail").getButton(),
                    ActionEvent.ACTION_PERFORMED, "Mail"));
            assertEquals("Mail", bar.getCurrentGroup());

            // a click on the second row of the list (drawn in Dialog 12 when no font is set)
            int h = list.getFontMetrics(new Font("Dialog", Font.PLAIN, 12)).getHeight();
            // y = 2 + h + h/2 is the middle of the second row, which holds Sent. Its panel shows,
            // the inbox panel hides, and the bar fires ChangedGroup and then ChangedItem.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, 10,
                    2 + h + h / 2, 1, false));
            assertEquals(1, list.getSelectedIndex());
            assertTrue(sent.isVisible());
            assertFalse(inbox.isVisible());
            assertEquals("ChangedGroup", actions.get(0));
            assertEquals("ChangedItem", actions.get(1));
        } finally {
            f.dispose();
        }
    }

    @Test
    public void groupsAddedBeforeTheBarHasASizeKeepTheBarSizeAndTheCurrentListAloneIsShown() {
        ShortcutBar bar = new ShortcutBar();
        ListBoxShortcutBar tasks = new ListBoxShortcutBar(), files = new ListBoxShortcutBar();
        bar.addGroup("Tasks", tasks, 0);
        bar.addGroup("Files", files, 1);
        // With no bounds set yet, adding groups leaves the bar width and height at 130. Each list
        // is added to the bar itself.
        assertEquals(130, bar.getBarWidth());
        assertEquals(130, bar.getBarHeight());
        assertSame(bar, files.getParent());
        bar.setBounds(0, 0, 200, 300);
        // Once the bar has a size, only the current group's list is visible.
        bar.setCurrentGroup("Tasks");
        assertTrue(tasks.isVisible());
        assertFalse(files.isVisible());
    }
}
