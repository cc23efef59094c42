/*
 * Drives interactive resizing of grid columns and rows by reading and writing the tracking fields
 * and callbacks of a GXCore1 target. The only state held here is that reference, so every getter
 * and setter is a view onto the target. A drag is expected to run as one onStartTracking call, any
 * number of onMoveTracking calls and one onEndTracking call. The start call checks permission and
 * tracking mode and sets the drag and tracking state. Each move XOR-draws a one-pixel guide line
 * and applies the new size through the onChanged methods, and the end call commits the size and
 * clears the guide rectangles and flags.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

public class GXResizingImp implements IGXResizing, Serializable
{
   /**
    * Grid core that owns all resize state; every method dereferences it, so it must be set before
    * any call.
    */
   protected GXCore1 m_target;

   /*
    * Constructor
    */
   public GXResizingImp( GXCore1 target )
   {
      m_target = target;
   }

//default implementation of interface IGXResizing
   /*
    * setSizingRectX sets the value of x sizing rect, when Grid is running sizing.
    */
   public void setSizingRectX( Rectangle rect )
   {
      // The stored rectangle is XOR-filled again on the next move to erase the guide line, so it
      // must be the one last drawn, or null.
      m_target.m_rectDraggingX = rect;
   }

   /*
    * getSizingRectX gets the value of x sizing rect, when Grid is running sizing.
    */
   public Rectangle getSizingRectX()
   {
      return m_target.m_rectDraggingX;
   }

   /*
    * setSizingRectY sets the value of y sizing rect, when Grid is running sizing.
    */
   public void setSizingRectY( Rectangle rect )
   {
      // Same erase contract as the x rectangle, but for the horizontal guide line of a row drag.
      m_target.m_rectDraggingY = rect;
   }

   /*
    * getSizingRectY gets the value of y sizing rect, when Grid is running sizing.
    */
   public Rectangle getSizingRectY()
   {
      return m_target.m_rectDraggingY;
   }

   /*
    * getTrackingRowHeight gets the value of m_nTrackingRowHeight.
    */
   public int getTrackingRowHeight()
   {
      // onEndTracking writes this saved height back with storeRowHeight before applying the final
      // height, then sets it to 0.
      return m_target.m_nTrackingRowHeight;
   }
   /*
    * setTrackingRowHeight sets the value of m_nTrackingRowHeight.
    * m_nTrackingRowHeight is the initial value before tracking row height.
    */
   public void setTrackingRowHeight( int nHeight )
   {
      m_target.m_nTrackingRowHeight = nHeight;
   }

   /*
    * getTrackingColWidth gets the value of m_nTrackingColWidth.
    */
   public int getTrackingColWidth()
   {
      // onEndTracking writes this saved width back with storeColWidth before applying the final
      // width, then sets it to 0.
      return m_target.m_nTrackingColWidth;
   }

   /*
    * setTrackingColWidth sets the value of m_nTrackingColWidth.
    * m_nTrackingColWidth is the initial value before tracking column width.
    */
   public void setTrackingColWidth( int nWidth )
   {
      m_target.m_nTrackingColWidth = nWidth;
   }

   /*
    * getTrackingCellX gets the value of m_nTrackingCellX.
    */
   public int getTrackingCellX()
   {
      // onMoveTracking takes the new column width as mouse x minus this value: a cell edge at 100
      // and the mouse at 160 give 60.
      return m_target.m_nTrackingCellX;
   }

   /*
    * getTrackingCellY gets the value of m_nTrackingCellY.
    */
   public int getTrackingCellY()
   {
      // Subtracted from the mouse y in onMoveTracking to get the row height, the same way as the x
      // value is used for columns.
      return m_target.m_nTrackingCellY;
   }


   /*
    * onChangedRowHeightPerDragging sets table row height per dragging if track row height,
    * when mouse running sizing.
    */
   public void onChangedRowHeightPerDragging( int row, int height )
   {
      m_target.setCurrentCellStyle( new GXStyle() );
      // Only the all-track and single-track modes change sizes; any other mode only re-lays out.
      int trackRowHeightMode = m_target.getParam().getProperties().getTrackRowHeightMode();
      // mode 2 sizes all rows, mode 1 only the tracked row
      if( trackRowHeightMode == GXProperties.modeAllTrack )
      {
         int minRowHeight = m_target.getParam().getMinRowHeight();
         // The all-track height is clamped to the minimum: a drag giving 4 with a minimum of 12
         // stores 12 for every row.
         int trackedRowHeight = height > minRowHeight ? height : minRowHeight;
         // Starts after the header rows, so header rows keep their height.
         for( int i = m_target.getHeaderRows(); i < m_target.getRowCount(); i++ )
         {
            m_target.storeRowHeight( i, trackedRowHeight );
         }
      }
      else if( trackRowHeightMode == GXProperties.modeSingleTrack )
      {
         // A height below 3, such as one from dragging to or above the row's top edge, is not
         // stored; the row goes through the one-argument storeRowHeight instead.
         if( height < 3 )
         {
            m_target.storeRowHeight( row );
         }
         else
         {
            m_target.storeRowHeight( row, height );
         }
      }
      // Runs in every mode so the layout reflects whatever sizes were stored.
      m_target.doLayout();
   }

   /*
    * onChangedColWidthPerDragging sets column width per dragging if track col width,
    * when mouse running sizing.
    */
   public void onChangedColWidthPerDragging( int col, int width )
   {
      m_target.setCurrentCellStyle( null );
      // Mirrors the row method: all-track clamps to the minimum column width and sizes every
      // non-header column, and single-track stores only col.
      int trackColWidthMode = m_target.getParam().getProperties().getTrackColWidthMode();
      // mode 2 sizes all columns, mode 1 only the tracked column
      if( trackColWidthMode == GXProperties.modeAllTrack )
      {
         int minColWidth = m_target.getParam().getMinColWidth();
         int trackedColWidth = width > minColWidth ? width : minColWidth;
         for( int i = m_target.getHeaderCols(); i < m_target.getColCount(); i++ )
         {
            m_target.storeColWidth( i, trackedColWidth );
         }
      }
      else if( trackColWidthMode == GXProperties.modeSingleTrack )
      {
         // Widths below 3 use the one-argument storeColWidth instead of storing the small value.
         if( width < 3 )
         {
            m_target.storeColWidth( col );
         }
         else
         {
            m_target.storeColWidth( col, width );
         }
      }
      m_target.doLayout();
   }

   /*
    * onStartTracking sets all values before tracking.
    * Drag state 7 sizes a column, 6 a row, 8 both.
    */
   public boolean onStartTracking( int row, int col, int nDragState )
   {
      // Cleared first so onEndTracking can tell whether any move happened in this drag, even when
      // this call refuses.
      m_target.setTrackingMove( false );

      // if tracking is forbidden--return
      if ( row > 0 && col > 0 )
      {
         if( m_target.isSizingOnlyHeaders() )
         {
            return false;
         }
      }

      // A column drag needs both the column check and the start callback to return true, and the
      // start callback is not called if the first one refuses. A diagonal drag calls neither
      // callback.
      if( nDragState == GXCore1.coDraggingHorizontalResizing )
      {
         if( !m_target.onTrackColWidth( col ) )
         {
            return false;
         }

         if( !m_target.onTrackColWidthStart( col ) )
         {
            return false;
         }
      }
      else if( nDragState == GXCore1.coDraggingVerticalResizing )
      {
         if( !m_target.onTrackRowHeight( row ) )
         {
            return false;
         }

         if( !m_target.onTrackRowHeightStart( row ) )
         {
            return false;
         }
      }

      // The tracking modes are checked after the callbacks, so the callbacks have already run when
      // a no-track mode refuses the drag; a diagonal drag needs both axes to be trackable.
      if( ( nDragState == GXCore1.coDraggingHorizontalResizing || nDragState == GXCore1.coDraggingDiagonalResizing )
         && m_target.getParam().getProperties().getTrackColWidthMode() == GXProperties.modeNoTrack )
      {
          return false;
      }
      if( ( nDragState == GXCore1.coDraggingVerticalResizing || nDragState == GXCore1.coDraggingDiagonalResizing )
         && m_target.getParam().getProperties().getTrackRowHeightMode() == GXProperties.modeNoTrack )
      {
         return false;
      }

      // Set only after every check passes; the tracking state is what onMoveTracking tests first.
      m_target.setDragState( nDragState );
      m_target.setTrackingState( true );

      return true;
   }

   /*
    * onMoveTracking does operations during tracking row height or column width.
    */
   public boolean onMoveTracking( int row, int col, Dimension dim )
   {
      // Every path returns true, so callers cannot learn from the result whether anything was
      // drawn.
      if( !m_target.isTracking() )
      {
         return true; // abort-because tracking is forbidden
      }

      // Marks that a move happened, so onEndTracking will commit the size.
      m_target.setTrackingMove( true );

      // check if handler defined ?
      boolean bHandlerDefined = false;
      // A diagonal drag always proceeds; a column or row drag proceeds only if its move callback,
      // given the mouse coordinate, returns true.
      if( m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         bHandlerDefined = true;
      }
      else if( m_target.getDragState() == GXCore1.coDraggingHorizontalResizing )
      {
         bHandlerDefined = m_target.onTrackColWidthMove( col, dim.width );
      }
      else if( m_target.getDragState() == GXCore1.coDraggingVerticalResizing )
      {
         bHandlerDefined = m_target.onTrackRowHeightMove( row, dim.height );
      }
      if( !bHandlerDefined )
      {
         return true;
      }

      // The height of row 0 and the width of column 0 set where the guide lines start, so the
      // lines are drawn past the first row or column.
      int nRowHeight = m_target.getRowHeight( 0 );
      int nColWidth  = m_target.getColWidth( 0 );
      Graphics objGraphics = m_target.getGraphics();
      if( objGraphics == null )
      {
         return true;
      }

      objGraphics.setColor( m_target.getBackground() );
      // In XOR mode, filling the same rectangle twice restores the pixels, which is how the old
      // guide line is erased below.
      objGraphics.setXORMode( m_target.getSizeLineColor() ); // Pen for drawline brush

      Rectangle oldRC, newRC;

      // Erase old sizing rect (XOR mode)
      if( m_target.getDragState() == GXCore1.coDraggingHorizontalResizing
          || m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         // A null stored rectangle, as left by onEndTracking, skips the erase.
         oldRC = getSizingRectX();
         if( oldRC != null )
         {
            objGraphics.fillRect( oldRC.x, oldRC.y, oldRC.width, oldRC.height );
         }
      }
      if( m_target.getDragState() == GXCore1.coDraggingVerticalResizing
          || m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         oldRC = getSizingRectY();
         if( oldRC != null )
         {
            objGraphics.fillRect( oldRC.x, oldRC.y, oldRC.width, oldRC.height );
         }
      }

      // Draw new sizing rect
      if( m_target.getDragState() == GXCore1.coDraggingHorizontalResizing
          || m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         // A vertical line one pixel wide at the mouse x: with mouse x 150, top inset 2, row 0
         // height 20 and grid height 300 it is (150, 22, 1, 280).
         newRC = new Rectangle( dim.width, m_target.getInsets().top + nRowHeight,
                                 1,     m_target.getGridDimension().height - nRowHeight );
         setSizingRectX( newRC );
         objGraphics.fillRect( newRC.x, newRC.y, newRC.width, newRC.height );
      }
      if( m_target.getDragState() == GXCore1.coDraggingVerticalResizing
          || m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         // The horizontal line for a row drag is one pixel high at the mouse y, starts right of
         // column 0 and spans the rest of the grid width.
         newRC = new Rectangle( m_target.getInsets().left + nColWidth, dim.height,
                                m_target.getGridDimension().width - nColWidth,  1 );
         setSizingRectY( newRC );
         objGraphics.fillRect( newRC.x, newRC.y, newRC.width, newRC.height );
      }

      // update Grid
      if( m_target.getDragState() == GXCore1.coDraggingHorizontalResizing
          || m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         // The width is mouse x minus the tracked cell's x, so it drops below 3 or goes negative
         // when the mouse passes left of the cell edge.
         onChangedColWidthPerDragging( m_target.getTrackColID(),
                                      dim.width - getTrackingCellX() );

         // In all-track mode nothing is repainted here; otherwise only the strip of row-0 height
         // from the tracked cell's x to the right edge is updated.
         if( m_target.getParam().getProperties().getTrackColWidthMode() == GXProperties.modeAllTrack )
         {
            oldRC = null;
         }
         else
         {
            oldRC = new Rectangle( getTrackingCellX(),  m_target.getInsets().top,
                                m_target.getInsets().left + m_target.getGridDimension().width - getTrackingCellX(), nRowHeight );
            objGraphics = m_target.getGraphics();
            if( objGraphics != null )
            {
               m_target.update( objGraphics, oldRC.x, oldRC.y, oldRC.width, oldRC.height );
            }
         }
      }
      if( m_target.getDragState() == GXCore1.coDraggingVerticalResizing
          || m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         onChangedRowHeightPerDragging( m_target.getTrackRowID(),
                                       dim.height - getTrackingCellY() );

         if( m_target.getParam().getProperties().getTrackRowHeightMode() == GXProperties.modeAllTrack )
         {
            oldRC = null;
         }
         else
         {
            // For rows, the updated strip is column 0's width wide and runs from the tracked
            // cell's y to the bottom.
            oldRC = new Rectangle( m_target.getInsets().left, getTrackingCellY(),  nColWidth,
                                 m_target.getInsets().top + m_target.getGridDimension().height - getTrackingCellY() );
            objGraphics = m_target.getGraphics();
            if( objGraphics != null )
            {
               m_target.update( objGraphics, oldRC.x, oldRC.y, oldRC.width, oldRC.height );
            }
         }
      }
      if( objGraphics != null )
      {
         objGraphics.dispose();
      }

      return true;
   }

   /*
    * onEndTracking does operations at end of tracking row height or column width.
    */
   public void onEndTracking( int row, int col, Dimension dim )
   {
      if( m_target.getAwtComponent() != null && m_target.getAwtComponent().isShowing() )
      {
         return;
      }
      m_target.setCurrentCell( new GXCell() );

      // check if handler defined ?
      boolean bHandlerEndDefined;
      if( m_target.getDragState() == GXCore1.coDraggingHorizontalResizing
          || m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         bHandlerEndDefined = m_target.onTrackColWidthEnd( col, dim.width );
         // The size is committed only if the end callback returns true and at least one move ran,
         // so a click without dragging changes nothing.
         if( bHandlerEndDefined && m_target.isTrackingMove() )
         {
            // Restores the width saved before tracking, applies dim.width through setColWidth,
            // resets the saved width to 0, then runs the drag handler once more with dim.width.
            m_target.storeColWidth( m_target.getTrackColID(), getTrackingColWidth() );
            m_target.setColWidth( m_target.getTrackColID(), m_target.getTrackColID(), dim.width, null, 0, 0 );
            setTrackingColWidth( 0 );
            onChangedColWidthPerDragging( m_target.getTrackColID(), dim.width );
         }
      }
      if( m_target.getDragState() == GXCore1.coDraggingVerticalResizing
          || m_target.getDragState() == GXCore1.coDraggingDiagonalResizing )
      {
         bHandlerEndDefined = m_target.onTrackRowHeightEnd( row, dim.height );
         if( bHandlerEndDefined && m_target.isTrackingMove() )
         {
            // Same commit order as for columns: saved height, then setRowHeight with dim.height,
            // then reset, then the drag handler.
            m_target.storeRowHeight( m_target.getTrackRowID(), getTrackingRowHeight() );
            m_target.setRowHeight( m_target.getTrackRowID(), m_target.getTrackRowID(), dim.height, null, 0, 0 );
            setTrackingRowHeight(0);
            onChangedRowHeightPerDragging( m_target.getTrackRowID(), dim.height );
         }
      }

      // Scroll bars are refreshed only after a move, since only then can the total grid size have
      // changed; both paths repaint.
      if( m_target.isTrackingMove() )
      {
         m_target.updateScrollbar();
         m_target.update();
      }
      else
      {
         m_target.update();
      }
      // Clears the guide rectangles so the first move of the next drag does not XOR-fill stale
      // lines back onto the grid.
      setSizingRectX( null );
      setSizingRectY( null );

      // With tracking off, later onMoveTracking calls return without drawing.
      m_target.setTrackingMove( false );
      m_target.setTrackingState( false );
   }
}
