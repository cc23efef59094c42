/*
 * Serves as the multi-line text editor for a text-area column inside the grid's cell panel. Key
 * presses drive the column's edit lifecycle: Enter commits, Tab commits and moves to the next or
 * previous cell, and Escape aborts. Other key presses go to the grid as cell events.
 */
package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.CellEvent;

import java.awt.AWTEvent;
import java.awt.TextArea;
import java.awt.event.KeyEvent;

class GridTextArea extends TextArea
{
  TextAreaColumnAttribute parentColumn;

  GridTextArea( TextAreaColumnAttribute col )
  {
    super();
    // Only this constructor enables key events itself; with the others, processKeyEvent runs only
    // once a KeyListener has been registered.
    this.enableEvents( AWTEvent.KEY_EVENT_MASK );
    parentColumn = col;
  }

  GridTextArea( TextAreaColumnAttribute col, int rows, int cols )
  {
    super( rows, cols );
    parentColumn = col;
  }

  GridTextArea( TextAreaColumnAttribute col, String text )
  {
    super( text );
    parentColumn = col;
  }

  GridTextArea( TextAreaColumnAttribute col, String text, int rows, int cols )
  {
    super( text, rows, cols );
    parentColumn = col;
  }

  protected void processKeyEvent( KeyEvent event )
  {
    // The parent must be a CellPanel at key time, otherwise the cast throws ClassCastException.
    Grid pg = ((CellPanel)(this.getParent())).pg;
    
    if( event.getID() == KeyEvent.KEY_PRESSED )
    {
      switch( event.getKeyCode() )
      {
        case KeyEvent.VK_ENTER:
        // Enter commits the edit, and the key event still goes on to TextArea's own handling
        // afterwards.
        parentColumn.endEdit();
        break;

        case KeyEvent.VK_TAB:
        parentColumn.endEdit();
        // The Shift modifier reverses the direction of the move.
        if( ( event.getModifiers() & KeyEvent.SHIFT_MASK ) > 0 )
          pg.moveLeft();
        else
          pg.moveRight();
        break;
 
        case KeyEvent.VK_ESCAPE:
        parentColumn.abortEdit();
        break;

        default:
        // Other key presses reach grid listeners along with the active cell and the original
        // event.
        CellEvent cellEvent = new CellEvent( pg, 3,
                                             pg.activeCell, event );
        pg.fireCellEvent( cellEvent );
      }
    }
    // Handled keys are also passed on, so the text area and its listeners still see them.
    super.processKeyEvent( event );
  }
}
