/*
 * Drives ListBox and SearchableListBox by calling their process methods directly with built
 * events, so no window is shown. Covers sorted insertion, prefix search and key selection, single
 * and multiple selection, a drag after a toggle, and drawing column headings and subitems into an
 * image. Row positions are computed as a 2-pixel top offset plus the row index times the height of
 * ListBox.defaultfont. The tests therefore depend on that row geometry.
 */
package com.ralsanex.blend.listbox.v2_0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Test;

public class ListBoxTest {
    @Test
    public void itemsStaySortedAndATypedKeySelectsTheFirstMatch() {
        SearchableListBox list = new SearchableListBox();
        list.addItem("pear");
        list.addItem("apple");
        list.addItem("plum");
        assertArrayEquals(new String[] {"apple", "pear", "plum"}, list.getItems());
        // The items were added out of order and read back sorted. "pl" does not match pear, so the
        // search gives plum at index 2.
        assertEquals(2, list.search("pl"));

        final List<ItemEvent> events = new ArrayList<ItemEvent>();
        list.addItemListener(events::add);
        // Pressing p selects pear at index 1, the first item starting with p. The item event
        // carries that item.
        list.processKeyEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_P, 'p'));
        assertEquals(1, list.getSelectedIndex());
        assertEquals("pear", events.get(0).getItem());
    }

    @Test
    public void keyTypedInAnEmptySearchableListSelectsNothing() {
        SearchableListBox list = new SearchableListBox();
        // With no items, the key press must leave the selection at -1 and not throw.
        list.processKeyEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_P, 'p'));
        assertEquals(-1, list.getSelectedIndex());
    }

    @Test
    public void multiSelectListTogglesClickedRows() {
        ListBox list = new ListBox(true);
        list.setItems(new String[] {"a", "b", "c"});
        list.setBounds(0, 0, 100, 200);
        int h = list.getFontMetrics(ListBox.defaultfont).getHeight();
        final List<ItemEvent> events = new ArrayList<ItemEvent>();
        list.addItemListener(events::add);
        // Presses the middle of rows 0, 2 and 0 again, at y = 2 + row*h + h/2. The second press on
        // row 0 deselects it, so only row 2 stays selected and the third event is DESELECTED.
        for (int row : new int[] {0, 2, 0})
            list.processMouseEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, 10,
                    2 + row * h + h / 2, 1, false));
        assertFalse(list.isSelected(0));
        assertTrue(list.isSelected(2));
        assertEquals(1, list.getSelectedObjects().length);
        assertEquals(ItemEvent.DESELECTED, events.get(2).getStateChange());

        ListBox single = new ListBox(false);
        single.setItems(new String[] {"a", "b", "c"});
        // In a single-select list, selecting 2 after 0 replaces the selection, so only c remains.
        single.select(0);
        single.select(2);
        assertEquals(1, single.getSelectedObjects().length);
        assertEquals("c", single.getSelectedItem());
    }

    @Test
    public void dragAfterTogglingARowOffLeavesItOff() {
        ListBox list = new ListBox(true);
        list.setItems(new String[] {"a", "b"});
        list.setBounds(0, 0, 100, 200);
        int y = 2 + list.getFontMetrics(ListBox.defaultfont).getHeight() / 2;
        // Two presses on row 0 turn it on and then off. The one-pixel drag that follows on the
        // same row must not turn it back on.
        for (int i = 0; i < 2; i++)
            list.processMouseEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, 10, y, 1, false));
        list.processMouseMotionEvent(new MouseEvent(list, MouseEvent.MOUSE_DRAGGED, 0, 0, 11, y, 1, false));
        assertFalse(list.isSelected(0));
    }

    @Test
    public void headingsAndSubitemsAreDrawnInTheirColumns() throws Exception {
        ListBox list = new ListBox();
        // The column names and the subitem count are set straight into the list's fields.
        list.m_arrColumns = new Vector(Arrays.asList("name", "city"));
        list.m_nSubItemCount = 2;
        ListItem li = new ListItem("ann");
        li.addSubItem();
        li.getSubItem(1).setText("Oslo");
        list.addItem(li, -1, false);
        list.setBounds(0, 0, 200, 100);
        int h = list.getFontMetrics(ListBox.defaultfont).getHeight();
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        // draw runs on the event thread into the image. The 200-pixel width holds two 100-pixel
        // columns, with the heading row at y 1 and the first item row at 1 + h.
        EventQueue.invokeAndWait(() -> list.draw(img.getGraphics()));
        // the heading along the top, the item below it and its subitem in the right half
        assertTrue(hasText(img, 0, 1, 100, h));
        assertTrue(hasText(img, 0, 1 + h, 100, h));
        assertTrue(hasText(img, 100, 1 + h, 100, h));
        // A point in the middle of the first item row, below the heading, maps to index 0.
        assertEquals(0, list.getSelected(10, 1 + h + h / 2));
    }

    /**
     * Reports whether any pixel in the rectangle is exactly SystemColor.textText, which is taken
     * as evidence that text was drawn there.
     */
    private static boolean hasText(BufferedImage img, int x0, int y0, int w, int h) {
        for (int x = x0; x < x0 + w; x++)
            for (int y = y0; y < y0 + h; y++)
                if (img.getRGB(x, y) == SystemColor.textText.getRGB()) return true;
        return false;
    }
}
