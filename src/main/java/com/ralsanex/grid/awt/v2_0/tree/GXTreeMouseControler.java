/*
 * Routes mouse clicks on a tree view shown as a grid. A click in column 0 is tested against the
 * expand/collapse button of the node stored in that row's style data. A hit toggles the node,
 * updates the view and fires an expanded or collapsed event. Otherwise, a click on a selected row
 * may start a row drag. Clicks outside column 0, or on a target that is not a GXTreeView, return
 * false.
 */
package com.ralsanex.grid.awt.v2_0.tree;

import com.ralsanex.grid.awt.v2_0.GXCore;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXGridEvent;
import com.ralsanex.grid.awt.v2_0.GXListMouseControler;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.Rectangle;

public class GXTreeMouseControler extends GXListMouseControler
{
    public GXTreeMouseControler( GXCore1 gxG )
    {
        super( gxG );
    }


    protected boolean onClickCell( int row, int col, int xp, int yp )
    {
        if( !(m_target instanceof GXTreeView) )
            return false;
        GXCore _target = ((GXTreeView)m_target);
        if( col != 0 )
            return false;

        // The row's Node is read from the data of a freshly filled style for that cell.
        GXStyle gxs = new GXStyle();
        _target.getStyleRowCol( row, col, gxs );
        Node n = (Node)gxs.getData();
        if( isClickedBox( n, row, col, xp, yp ) )
        {
            onClickedBox(n);
            // After a button hit, the drag state is reset to none so the click does not begin a
            // row drag.
            m_target.setCurrentCell( row, col );
            m_target.setDragState( GXCore1.coNoDragging );
            bClickedCurRow = false;
            return true;
        }
        // A click on a selected row is consumed even when no drag starts. A drag starts only if
        // row moving is enabled and onSelDragStart agrees.
        if( m_target.isRowBeSelected( row ) )
        {
            if( m_target.isMoveRows() &&
                    m_target.onSelDragStart( row, col, xp, yp ) )
            {
                m_target.setDragState( GXCore1.coDraggingRows );
                m_target.setCurrentCell( row, col );
                m_target.setDragDrop( true );
                bClickedCurRow = true;
                return true;
            }
            return true;
        }
        return false;
    }


    protected boolean isClickedBox( Node n, int row, int col, int xp, int yp )
    {
        if( !(m_target instanceof GXTreeView) )
            return false;
        GXTreeView _target = ((GXTreeView)m_target);
        // A button exists only when the view's button flag is on and the node has children.
        if( !_target.m_bButton || n == null )
            return false;

        if( !n.hasChildren() )
            return false;

        Rectangle rct = _target.calcRectFromRowCol( row, col );
        int dis = n.getDistanceFromRoot();

        // The button square is centred on the row's indent offset horizontally and on the row
        // middle vertically. For example, with rct.x 0, depth 2, indent 16 and button size 8, x1
        // is 28, so a hit needs 28 < xp < 36, with the edges excluded.
        int x1 = rct.x + dis*_target.getIndent() - _target.m_nButtonSize/2;
        int y1 = rct.y + rct.height/2 - _target.m_nButtonSize/2;

        if( x1< xp && xp< x1+_target.m_nButtonSize &&
            y1< yp && yp< y1+_target.m_nButtonSize )
            return true;
        else
            return false;
    }


    public void onClickedBox( Node n )
    {
        // The expanded state is flipped on both the node and the view before the event is sent, so
        // the event id reflects the new state: a node that was expanded yields ITEM_COLLAPSED.
        boolean e = n.isExpanded();
        n.expand( !e );
        ((GXTreeView)m_target).expand( n, !e );
        int id = e ? GXTreeView.ITEM_COLLAPSED : GXTreeView.ITEM_EXPANDED;
        GXGridEvent gge = new GXGridEvent( m_target, id, n );
        m_target.processGXGridEvent( gge );
    }
}
