package com.ralsanex.widgets.tree.v3_0;

import java.util.EventListener;

/**
 * The interface which handles events on a tree control. This is a low-level
 * event handler that can receive "expanded", "contracted", "selected",
 * "deselected", and "clicked" events.
 */
public interface TreeNodeListener extends EventListener {

   /**
    * This method is called after a tree node has been successfully
    * expanded.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeExpanded(TreeNodeEvent event);

    /**
    * This method is called after a tree node has been successfully
    * contracted.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeContracted(TreeNodeEvent event);

    /**
    * This method is called after a tree node has been successfully
    * selected.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeSelected(TreeNodeEvent event);

    /**
    * This method is called after a tree node has been successfully
    * deselected.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeDeselected(TreeNodeEvent event);

    /**
    * This method is called when the tree node has been successfully
    * clicked.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeClicked(TreeNodeEvent event);

}
