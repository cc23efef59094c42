/*
 * Tests a tree view grid holding the roots A and B, with a1 under A and a11 under a1, inside a
 * frame that gets native peers through addNotify but is never shown. The mouse helpers turn a row
 * number into a button-1 event at the vertical middle of that row's cell and dispatch it straight
 * to the tree. rows() renders what the grid shows, marking each zero-height row with "-". A
 * listener added in setUp records each expand or collapse event as "id text" in events, and tests
 * compare that list after their clicks.
 */
package com.ralsanex.grid.awt.v2_0.tree;

import static org.junit.Assert.*;

import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXGridEvent;
import com.ralsanex.grid.awt.v2_0.GXGridListener;
import com.ralsanex.grid.awt.v2_0.GXRange;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The tree view grid: items inserted, expanded and collapsed with their events, dragged and
 * dropped with the mouse.
 */
public class GXTreeViewTest
{
	private GXTreeView tree;
	private Frame frame;
	private Node a, a1, a11, b;
	/**
	 * Filled only by the listener from setUp; JUnit builds a new test instance for each test, so
	 * every test starts with an empty list.
	 */
	private Vector events = new Vector();

	@Before
	public void setUp()
	{
		tree = new GXTreeView();
		frame = new Frame();
		frame.setLayout(null);
		frame.add(tree);
		// Creates the peers without showing the window, so the grid can lay out and compute cell
		// rectangles.
		frame.addNotify();
		// With a null layout the frame never sizes its children, so the tree gets its 300 by 300
		// bounds here.
		tree.setBounds(0, 0, 300, 300);
		a = new Node("A", -1, -1);
		a1 = new Node("a1", -1, -1);
		a11 = new Node("a11", -1, -1);
		b = new Node("B", -1, -1);
		// The insertion order gives rows A, a1, a11, B, and the children start hidden, as the
		// first test's "A a1- a11- B" shows.
		tree.addRootItem(a);
		tree.insertItem(a1, a, null);
		tree.insertItem(a11, a1, null);
		tree.addRootItem(b);
		tree.addGXGridListener(new GXGridListener()
		{
			public void onGXGridEvent(GXGridEvent e)
			{
				// Every other event id is ignored, so events holds only the expand and collapse
				// events, in the order they fired.
				if (e.getID() == GXTreeView.ITEM_EXPANDED || e.getID() == GXTreeView.ITEM_COLLAPSED)
					events.addElement(e.getID() + " " + ((Node) e.getArg()).getText());
			}
		});
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	/**
	 * x is a pixel column given by the caller, while y is derived from the row, e.g. a cell at y
	 * 20 with height 18 gets y 29; dispatchEvent runs the handlers before it returns.
	 */
	private void mouse(int id, int x, int row, int clicks)
	{
		Rectangle cell = tree.calcRectFromRowCol(row, 0);
		int y = cell.y + cell.height / 2;
		tree.dispatchEvent(new MouseEvent(tree, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, clicks, false,
			MouseEvent.BUTTON1));
	}

	private void click(int x, int row, int clicks)
	{
		mouse(MouseEvent.MOUSE_PRESSED, x, row, clicks);
		// Both events carry the same click count, so clicks 2 makes the release complete a
		// double-click.
		mouse(MouseEvent.MOUSE_RELEASED, x, row, clicks);
	}

	private String rows()
	{
		String s = "";
		// Starts after the header rows, so the first name is A; a zero row height marks a
		// collapsed, hidden item.
		for (int r = tree.getHeaderRows(); r < tree.getRowCount(); r++)
			s += tree.getValueRowCol(r, 0) + (tree.getRowHeight(r) == 0 ? "- " : " ");
		return s.trim();
	}

	@Test
	public void itemsAreInsertedInTreeOrder()
	{
		assertEquals("A a1- a11- B", rows());
		// Row 1 holds A, so row 2 resolves to a1 even while that row is hidden.
		assertSame(a1, tree.getTargetItem(2, 0));
		assertSame(a, a1.getParent());
		// a node goes in once, and only under a parent that is in the tree
		assertNull(tree.insertItem(a1, b, null));
		// The parent y was never added to the tree, so this insert is refused as well.
		assertNull(tree.insertItem(new Node("x", -1, -1), new Node("y", -1, -1), null));
		// One header row plus the four items; neither refused insert added a row.
		assertEquals(5, tree.getRowCount());
	}

	@Test
	public void searchReachesTheChildrenOfALaterChild()
	{
		// The overridden test matches only the text y1, so search must pass x, then y, and only
		// then descend into y's children.
		Node root = new Node()
		{
			public boolean onNextSearchNode(int nData, TreeNode pNode)
			{
				return ((Node) pNode).getText().equals("y1");
			}
		};
		Node x = new Node("x", -1, -1), y = new Node("y", -1, -1), y1 = new Node("y1", -1, -1);
		root.addChild(x);
		root.addChild(y);
		y.addChild(y1);
		assertSame(y1, root.search(0));
	}

	@Test
	public void itemsExpandAndCollapseWithTheirEvents()
	{
		// A double-click on A shows a1, but a11 stays hidden because a1 is still collapsed.
		click(100, 1, 2);
		assertEquals("A a1 a11- B", rows());
		// the box of a1 is centred one indent in
		int box = tree.calcRectFromRowCol(2, 0).x + tree.getIndent();
		click(box, 2, 1);
		assertEquals("A a1 a11 B", rows());
		click(box, 2, 1);
		assertEquals("A a1 a11- B", rows());
		// Double-clicking A and then clicking a1's box twice are expected to give 3005 for each
		// expansion and 3004 for the collapse.
		assertEquals("[3005 A, 3005 a1, 3004 a1]", events.toString());
	}

	@Test
	public void selectedItemsAreDraggedOntoAnother()
	{
		// Without this the drag below would not move any rows.
		tree.setMoveRows(true);
		click(100, 4, 1);
		click(100, 1, 1);
		// Clicking A after B leaves only one selected node, so only A is dragged.
		assertEquals(1, tree.getSelectedNodes().size());
		mouse(MouseEvent.MOUSE_PRESSED, 100, 1, 1);
		mouse(MouseEvent.MOUSE_DRAGGED, 100, 4, 1);
		mouse(MouseEvent.MOUSE_RELEASED, 100, 4, 1);
		assertSame(b, a.getParent());
		// B is now the only root; A and its whole subtree follow it and stay hidden, because B is
		// collapsed.
		assertEquals("B A- a1- a11-", rows());
	}

	@Test
	public void anItemIsNotDroppedIntoItself()
	{
		// With A expanded, row 2 is a1, a child of A, which is the drop target below.
		tree.expand(a, true);
		tree.setMoveRows(true);
		click(100, 4, 1);
		click(100, 1, 1);
		mouse(MouseEvent.MOUSE_PRESSED, 100, 1, 1);
		mouse(MouseEvent.MOUSE_DRAGGED, 100, 2, 1);
		mouse(MouseEvent.MOUSE_RELEASED, 100, 2, 1);
		// Dropping A onto its own child is refused, so A stays a root and the rows do not change.
		assertNull(a.getParent());
		assertEquals("A a1 a11- B", rows());
	}

	private static int[] paint(GXGridCore grid, Rectangle r)
	{
		// The image is 400 by 300, so r must fit inside it; print draws into the image off screen.
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		grid.print(img.getGraphics());
		// Returns the pixels of r row by row, with a scan width of r.width.
		return img.getRGB(r.x, r.y, r.width, r.height, null, 0, r.width);
	}

	@Test
	public void treeControlDrawsItsItemsInAGridCell()
	{
		GXGridCore grid = new GXGridCore(3, 3);
		frame.add(grid);
		grid.setBounds(0, 0, 400, 300);
		// A 100-pixel row and a 200-pixel column give the control a cell large enough to draw in.
		grid.setRowHeight(1, 1, 100, null);
		grid.setColWidth(1, 1, 200, null);
		GXGridTreeControl control = new GXGridTreeControl(grid);
		Node root = new Node("Root", -1, -1);
		control.addRootItem(root);
		grid.setStyleRange(new GXRange(1, 1, 1, 1), new GXStyle().setControl(control));
		Rectangle cell = grid.calcRectFromRowCol(1, 1);
		int[] withItem = paint(grid, cell);
		// Painting the grid is expected to place the control exactly over the cell that names it
		// in its style.
		assertEquals(cell, control.getBounds());
		control.delNodeFromListBox(root);
		// Removing the only item has to change the pixels of the cell, which proves the item was
		// drawn there.
		assertFalse(java.util.Arrays.equals(withItem, paint(grid, cell)));
	}

	@Test
	public void rowsAreRepaintedOnTheirBackground()
	{
		// The long item takes row 5, and hidden rows have no height, so it is drawn directly below
		// B.
		tree.addRootItem(new Node("WWWWWWWWWWWW", -1, -1));
		Rectangle row = tree.calcRectFromRowCol(5, 0);
		// This first paint puts the long text on screen before the rows move.
		paint(tree, row);
		// Expanding A shows a1, which pushes B down by one row into the area where the long text
		// was.
		click(100, 1, 2);
		// B moved to where the long text was; right of its letter there is only background
		Rectangle right = new Rectangle(row.x + 60, row.y + 2, 60, row.height - 4);
		// Any pixel left over from the long text would differ from the background; the area starts
		// 60 pixels in and is trimmed by 2 pixels at the top and bottom.
		for (int rgb : paint(tree, right))
			assertEquals(tree.getBackground().getRGB(), rgb);
	}
}
