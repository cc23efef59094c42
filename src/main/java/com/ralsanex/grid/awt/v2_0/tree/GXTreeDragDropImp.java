/*
 * Handles drag and drop of selected tree rows. A drag start resets the stored mouse coordinates,
 * and any move marks the drag as real. On a drop, each selected node is moved under the node at
 * the drop point if canMoveNodes allows it. The m_bDragged flag links these calls. A drop with no
 * move since the last handled row drop, or a drop in any other drag state, falls through to the
 * superclass handling.
 */
package com.ralsanex.grid.awt.v2_0.tree;

import com.ralsanex.grid.awt.v2_0.GXCell;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXDragDropImp;
import com.ralsanex.grid.awt.v2_0.GXGridCore;

import java.util.Vector;

public class GXTreeDragDropImp extends GXDragDropImp
{
    public GXTreeDragDropImp( GXGridCore gxGC )
    {
        super( gxGC );
    }


    /**
     * Set by onSelDragMove and cleared once a row drop has been handled. False means no move has
     * happened since the last row drop.
     */
    protected boolean m_bDragged = false;


    public boolean onSelDragStart( int x, int y, int nRow, int nCol )
    {
        setMouseXCord( -1 );
        setMouseYCord( -1 );
        return true;
    }


    public boolean onSelDragMove( int x, int y )
    {
        m_bDragged = true;
        return true;
    }


    public boolean onSelDragDrop( int x, int y, boolean bControlPressed )
    {
        // drag state 9: rows are being dragged
        if( m_bDragged && m_target.getDragState() == GXCore1.coDraggingRows )
        {
            // The drop point is mapped to a valid client cell, and the tree resolves that cell to
            // the target node.
            GXCell gc = m_target.calcValidClientRowColFromPt( x, y );
            int row = gc.row;
            int col = gc.col;
			Node targetItem = ((GXTreeView)m_target).getTargetItem( row, col );
			Vector selectedNodes = ((GXTreeView)m_target).getSelectedNodes();
            boolean bc = false;
            if( canMoveNodes( selectedNodes, targetItem ) )
            {
                bc = true;
                int[] selRows = m_target.getSelectedRows();
                String str="selrows ";
                for( int i=0; i<selRows.length; i++ )
                {
                    str += selRows[i];
                }
                System.out.println(str);
                for( int i=0; i<selectedNodes.size(); i++ )
                    ((GXTreeView)m_target).moveNode(
                        (Node)selectedNodes.elementAt(i),
                        targetItem, false );
                m_target.repaint();
            }
            // The drag image is redrawn and the view updated whether or not nodes moved. The
            // return value reports whether a move happened.
            printDragImg( x, y, false, true, bControlPressed );
            m_target.update();
            m_bDragged = false;
            return bc;
        }
        return super.onSelDragDrop( x, y, bControlPressed );
    }


	/**
	 * Rejects a drop onto one of the dragged nodes, or onto a node for which any dragged node's
	 * isDescendant or isParent check returns true. An empty vector with a target it does not
	 * contain returns true.
	 */
	protected boolean canMoveNodes( Vector nodes, Node targetItem )
	{
		if( nodes.contains( targetItem ) )
			return false;
		for( int i=0; i<nodes.size(); i++ )
		{
			Node n = (Node)nodes.elementAt(i);
			if( n.isDescendant( targetItem ) ||
				n.isParent( targetItem ) )
				return false;
		}
		return true;
	}
}
