/*
 * Shows a tree control in a frame and checks building, opening and removing nodes, selection by
 * key and mouse, cloning, image nodes and the image loader dialog. Every step runs inside
 * EventQueue.invokeAndWait, which rethrows a step's failure wrapped in an
 * InvocationTargetException, so failed assertions reach JUnit. Steps that call code throwing
 * checked exceptions wrap them in AssertionError. A proxy listener records node callback names in
 * told, in order.
 */
package com.ralsanex.widgets.tree.v3_0;

import com.ralsanex.blend.image.v2_0.SerializableImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The tree control shown in a frame (run under Xvfb). */
public class TreeControlTest {

  private Frame frame;
  private TreeControl tree;
  private final List<String> told = new ArrayList<String>();

  @Before
  public void show() throws Exception {
    EventQueue.invokeAndWait(() -> {
      tree = new TreeControl();
      tree.addTreeNodeListener((TreeNodeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class[] {TreeNodeListener.class}, (proxy, method, args) -> {
            told.add(method.getName());
            return null;
          }));
      frame = new Frame();
      frame.add(tree);
      frame.setSize(300, 300);
      frame.setVisible(true);
    });
  }

  @After
  public void dispose() throws Exception {
    EventQueue.invokeAndWait(() -> frame.dispose());
  }

  private static File png() throws Exception {
    // Writes a black 16 by 12 PNG to a temporary file deleted when the JVM exits; tests compare
    // image sizes against these numbers.
    File file = File.createTempFile("node", ".png");
    file.deleteOnExit();
    ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", file);
    return file;
  }

  private void layOut() {
    // Paints the tree component with a clip covering the frame's 300 by 300 size; tests call it
    // after opening nodes and before sending keys or clicks.
    Graphics g = tree.component.getGraphics();
    g.setClip(0, 0, 300, 300);
    tree.component.paint(g);
  }

  @Test
  public void nodesAreAddedOpenedSelectedAndClosed() throws Exception {
    EventQueue.invokeAndWait(() -> {
      TreeNode root = tree.setRootNode("root");
      TreeNode a = tree.addNode(root, "a");
      TreeNode b = tree.addNode(root, "b");
      tree.addNode(root, "c");
      assertSame(root, a.getParentNode());
      assertSame(b, a.getNextNode());
      root.setOpen(true);
      layOut();
      a.setSelected(true);
      assertSame(a, tree.getSelectionManager().getSelection());
      // Down moves the selection from a to b, reported as a deselect, a select and then
      // nodeClicked.
      press(KeyEvent.VK_DOWN);
      assertSame(b, tree.getSelectionManager().getSelection());
      assertFalse(a.isSelected());
      // Closing the root deselects its visible child b and clears the selection before
      // nodeContracted is reported.
      root.setOpen(false);
      assertFalse(b.isSelected());
      assertNull(tree.getSelectionManager().getSelection());
      assertEquals(Arrays.asList("nodeExpanded", "nodeSelected", "nodeDeselected", "nodeSelected",
          "nodeClicked", "nodeDeselected", "nodeContracted"), told);
    });
  }

  @Test
  public void aNodeShowsTextAndImageAndIsSelectedByClick() throws Exception {
    File file = png();
    EventQueue.invokeAndWait(() -> {
      try {
        TreeNode root = tree.setRootNode("root");
        TextAndImageNode pic = (TextAndImageNode) tree.addNode(root,
            new SerializableImage(file.getPath(), true), "pic");
        root.setOpen(true);
        layOut();
        assertEquals("pic", pic.getText());
        assertEquals(16, pic.getImage().getWidth(null));
        // drawImage returns true only once the image is fully loaded, so this checks the pixels
        // are ready, not just the size.
        assertTrue(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB).getGraphics().drawImage(pic.getImage(), 0, 0, null));
        // The content box is wider than the 16-pixel image, leaving room for the text, and at
        // least as tall as it.
        assertTrue(pic.content.width > 16 && pic.content.height >= 12);
        // A release 2 pixels inside the content box selects the node.
        tree.component.processMouseEvent(new MouseEvent(tree.component, MouseEvent.MOUSE_RELEASED, 0, 0,
            pic.content.x + 2, pic.content.y + 2, 1, false));
        assertSame(pic, tree.getSelectionManager().getSelection());
        assertTrue(pic.isSelected());
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
  }

  private void press(int code) {
    tree.component.processKeyEvent(new KeyEvent(tree.component, KeyEvent.KEY_PRESSED, 0, 0, code,
        KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void keysOpenEnterLeaveAndCloseRepeatsAreSilentAndRemovalClearsTheSelection() throws Exception {
    EventQueue.invokeAndWait(() -> {
      TreeNode root = tree.setRootNode("root");
      TreeNode a = tree.addNode(root, "a");
      TreeNode a1 = tree.addNode(a, "a1");
      tree.addNode(root, "b");
      root.setOpen(true);
      layOut();
      a.setSelected(true);
      told.clear();
      // Repeating a selection, or opening a node that is already open, tells listeners nothing.
      a.setSelected(true);
      root.setOpen(true);
      assertTrue(told.isEmpty());
      // Right opens a closed node. After layout, Right on an open node selects its first child,
      // Left on a child selects its parent, and Left on an open node closes it and keeps it
      // selected.
      press(KeyEvent.VK_RIGHT);
      assertTrue(a.isOpen());
      layOut();
      press(KeyEvent.VK_RIGHT);
      assertSame(a1, tree.getSelectionManager().getSelection());
      press(KeyEvent.VK_LEFT);
      assertSame(a, tree.getSelectionManager().getSelection());
      press(KeyEvent.VK_LEFT);
      assertFalse(a.isOpen());
      assertSame(a, tree.getSelectionManager().getSelection());
      // Removing the selected node clears the selection and deselects the node.
      tree.removeChildNode(root, a);
      assertNull(tree.getSelectionManager().getSelection());
      assertFalse(a.isSelected());
      assertEquals("b", ((TextAndImageNode) root.getFirstChildNode()).getText());
    });
  }

  @Test
  public void nodesAreToldApartBeforeLayoutAndAClonedNodeIsDetachedWithCopiedChildren() throws Exception {
    EventQueue.invokeAndWait(() -> {
      TreeNode root = tree.setRootNode("root");
      TreeNode a = tree.addNode(root, "a");
      TreeNode a1 = tree.addNode(a, "a1");
      // The clone has no parent and its own copy of a1, whose parent is the clone, while the
      // original a keeps a1.
      TreeNode copy = (TreeNode) a.clone();
      assertNull(copy.getParentNode());
      TreeNode child = copy.getFirstChildNode();
      assertNotSame(a1, child);
      assertSame(copy, child.getParentNode());
      assertEquals("a1", ((TextAndImageNode) child).getText());
      assertSame(a1, a.getFirstChildNode());
      // No layOut call is made here, so b's missing next link and the sibling links after removal
      // come from adding and removing alone.
      TreeNode b = tree.addNode(root, "b");
      assertNull(b.getNextNode());
      tree.removeChildNode(root, b);
      assertSame(a, root.getFirstChildNode());
      assertNull(a.getNextNode());
    });
  }

  @Test
  public void theImageLoaderDialogReloadsTheImageItIsGiven() throws Exception {
    File file = png();
    EventQueue.invokeAndWait(() -> {
      try {
        ImageLoaderDialog dialog = new ImageLoaderDialog("image");
        dialog.setImage(new SerializableImage(file.getPath(), true));
        // After setImage, the grabContents box is ticked for this image.
        assertTrue(dialog.grabContents.getState());
        // After Ok, the dialog's image carries the file's path, its bytes and the 16-pixel width.
        dialog.actionPerformed(new ActionEvent(dialog.ok, ActionEvent.ACTION_PERFORMED, "Ok"));
        assertEquals(file.getPath(), dialog.getImage().getLocation());
        assertNotNull(dialog.getImage().getBytes());
        assertEquals(16, dialog.getImage().getWidth(null));
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
  }
}
