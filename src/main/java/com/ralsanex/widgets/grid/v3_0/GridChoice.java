/*
 * Serves as the drop-down editor for a choice column inside the grid's cell panel. Enter commits
 * the column's edit, Tab commits and moves to the neighbouring cell, and Escape aborts. Any other
 * key press is forwarded to the grid's cell-event listeners.
 */
package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.CellEvent;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.event.KeyEvent;

class GridChoice extends Choice
{
  ChoiceColumnAttribute parentColumn;

  GridChoice( ChoiceColumnAttribute column )
  {
    super();
    // Makes processKeyEvent run even when no KeyListener is registered.
    this.enableEvents( AWTEvent.KEY_EVENT_MASK );
    parentColumn = column;
  }

  protected void processKeyEvent( KeyEvent event )
  {
    // The parent must be a CellPanel when a key arrives, otherwise the cast throws
    // ClassCastException.
    Grid pg = ((CellPanel)(this.getParent())).pg;

    if( event.getID() == KeyEvent.KEY_PRESSED )
    {
      switch( event.getKeyCode() )
      {
        case KeyEvent.VK_ENTER:
        parentColumn.endEdit();
        break;

        case KeyEvent.VK_TAB:
        parentColumn.endEdit();
        // Shift-Tab moves left and plain Tab moves right, both after committing.
        if( ( event.getModifiers() & KeyEvent.SHIFT_MASK ) > 0 )
          pg.moveLeft();
        else
          pg.moveRight();
        break;

        case KeyEvent.VK_ESCAPE:
        parentColumn.abortEdit();
        break;

        default:
        // Carries the grid, the active cell and the raw key event to the listeners.
        CellEvent cellEvent = new CellEvent( pg, 3,
                                             pg.activeCell, event );
        pg.fireCellEvent( cellEvent );
      }
    }
    // Every key event, including those handled above, still reaches Choice's own processing and
    // any registered listeners.
    super.processKeyEvent( event );
  }
}
