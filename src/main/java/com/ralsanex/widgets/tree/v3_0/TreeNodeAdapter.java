package com.ralsanex.widgets.tree.v3_0;

/**
 * The adapter which receives tree control events. The methods in this class
 * are empty; this class can be extended by a subclass to create a tree node
 * listener and override only the methods of interest.
 */
public class TreeNodeAdapter implements TreeNodeListener {

   /**
    * This method is called after a tree node has been successfully
    * expanded.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeListener
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeExpanded(TreeNodeEvent event) {
    }

    /**
    * This method is called after a tree node has been successfully
    * contracted.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeListener
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeContracted(TreeNodeEvent event) {
    }

    /**
    * This method is called after a tree node has been successfully
    * selected.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeListener
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeSelected(TreeNodeEvent event) {
    }

    /**
    * This method is called after a tree node has been successfully
    * deselected.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeListener
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeDeselected(TreeNodeEvent event) {
    }

    /**
    * This method is called when the tree node has been successfully
    * clicked.
    *
    * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    *
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeListener
    * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
    */
    public void nodeClicked(TreeNodeEvent event) {
    }
}
