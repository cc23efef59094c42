/*
 * Tests TreeItem bookkeeping without any UI: adding children, sibling links, child lookup,
 * removal, parent and child queries, and how the expansion status relates to isExpanded.
 */
package com.ralsanex.blend.tree.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeItemTest {
    @Test
    public void childrenAreCountedFoundAndRemoved() {
        TreeItem root = new TreeItem("root");
        TreeItem a = new TreeItem("a"), b = new TreeItem("b", 1, 2);
        root.addItem(a);
        root.addItem(b);
        assertEquals(2, root.getCount());
        assertTrue(root.hasChild());
        assertSame(a, root.getChild(0));
        assertSame(b, root.getChild(1));
        // Asking for a child past the end returns null rather than throwing.
        assertNull(root.getChild(2));
        // b is the child at position 1, yet getIndex returns 2, so getIndex is not the item's
        // place among its parent's children.
        assertEquals(2, b.getIndex());
        assertSame(b, a.getNextItem());
        assertSame(a, b.getPrevItem());
        b.setLabel("bee");
        assertEquals("bee", b.getLabel());
        root.setStatus(TreeItem.EXPAND);
        assertTrue(root.isExpanded());
        root.remove(a);
        assertEquals(1, root.getCount());
        assertSame(b, root.getChild(0));
        // Removing a child also clears that child's link back to its parent.
        assertNull(a.getParent());
        root.remove(b);
        assertFalse(root.hasChild());
    }

    @Test
    public void parentAndChildAreToldApartAndTheStatusMatchesTheExpansion() {
        TreeItem mail = new TreeItem("mail"), inbox = new TreeItem("inbox");
        mail.addItem(inbox);
        assertTrue(mail.isParentOf(inbox));
        assertFalse(inbox.isParentOf(mail));
        // isChildOf takes an array of candidate parents rather than a single item.
        assertTrue(inbox.isChildOf(new TreeItem[] {mail}));
        assertFalse(mail.isChildOf(new TreeItem[] {inbox}));
        // mail reports EXPAND once it has a child, even though setStatus was never called on it.
        assertEquals(TreeItem.EXPAND, mail.getStatus());
        assertTrue(mail.isExpanded());
        mail.setStatus(TreeItem.UNEXPAND);
        assertFalse(mail.isExpanded());
    }
}
