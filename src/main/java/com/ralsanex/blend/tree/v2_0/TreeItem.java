/*
 * Adapts the tree library's Node to a labelled item with an expand status, child navigation and
 * counting, all delegated to Node's sibling and child links. Status is stored here and copied into
 * Node's expanded flag by setStatus, which the constructor also calls so both agree from the
 * start.
 */
package com.ralsanex.blend.tree.v2_0;

import java.awt.Rectangle;

import com.ralsanex.grid.awt.v2_0.tree.Node;

/**
 * <b>TreeItem</b> defines what attributes and methods of a tree
 * should be visible externally.
 */
public class TreeItem extends Node {

  // status
  public static final int EXPAND   = 1;
  /**
   * setStatus expands the item for EXPAND and collapses it for UNEXPAND or any other value.
   */
  public static final int UNEXPAND = 2;

  // data members
  boolean      Visible = true;
  int         Image   = -1;
  int         SelImage   = -1;
  int         Status  = EXPAND;
  int         nChild;
  int         Indent;

  Rectangle   BaseBound;

  public TreeItem(String item) {
    this(item, -1, -1);
  }

  public TreeItem(String item, int image, int selimage) {
    super(item, image, selimage);
    // Status still holds its initial EXPAND here, so every new item starts expanded.
    setStatus(Status);
  }

  public void addItem(TreeItem item) {
   super.addChild(item);
  }

  public String getLabel() {
    return super.getText();
  }

  public void setLabel(String text) {
    super.setText(text);
  }

  public int getStatus() {
    return Status;
  }

  public void setStatus(int status) {
    // The raw value is stored, so getStatus returns whatever was passed even when it was neither
    // constant.
    Status = status;
    super.expand(status == EXPAND);
  }

  public int getIndex() {
    // One-based: walks from the first sibling up to this item, so the third sibling returns 3.
    int n = 1;
    TreeItem ti = (TreeItem) getFirstSibling();
    while (ti != this) {
      ti = (TreeItem) ti.getNextSibling();
      n++;
    }
    return n;
  }

  public TreeItem getNextItem() {
    return (TreeItem) getNextSibling();
  }

  public TreeItem getPrevItem() {
    return (TreeItem) getPrevSibling();
  }

  public boolean hasChild() {
    return super.hasChildren();
  }

  public int getCount() {
    // Counts only direct children by following sibling links, not deeper descendants.
    int n = 0;
    TreeItem ti = (TreeItem) getFirstChild();
    while (ti != null) {
        ti = (TreeItem) ti.getNextSibling();
        n++;
    }
    return n;
  }

  public Rectangle bounds() {
     return BaseBound;
  }

  // Zero-based lookup among the direct children; null if there are too few.
  public TreeItem getChild(int index) {
     TreeItem ti = (TreeItem) getFirstChild();
     int n = 0;

     // For index 2 the loop advances twice and returns the third child; a negative index returns
     // the first child.
     while (ti != null && n++ < index)
        ti = (TreeItem) ti.getNextSibling();

     return ti;
  }

  public boolean isParentOf(TreeItem item) {
    if (item == null) return false;
    return item.isParent(this);
  }

  public boolean isChildOf(TreeItem[] items) {
    // Neither the array nor its elements may be null.
    for (int i = 0; i < items.length; i++) {
        if (items[i].isParentOf(this))
            return true;
    }
    return false;
  }

  public void remove(TreeItem item) {
    item.detachFromTree();
  }
}
