/*
 * Serves as the single-line editor for any column that implements I_EditableTextFieldColumn. Enter
 * is received as an ActionEvent and commits the edit. Tab commits and moves the grid left or
 * right, and Escape aborts. Other key presses are forwarded to the grid's cell-event listeners.
 */
package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.CellEvent;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

class GridTextField extends TextField 
{
  I_EditableTextFieldColumn parentColumn;

  GridTextField( I_EditableTextFieldColumn col )
  {
    super();
    // Enables both event kinds so that processActionEvent and processKeyEvent run without
    // registered listeners; the other constructors leave this to listener registration.
    this.enableEvents( AWTEvent.ACTION_EVENT_MASK | 
                       AWTEvent.KEY_EVENT_MASK );
    parentColumn = col;
  }
  
  GridTextField( I_EditableTextFieldColumn col, int cols )
  {
    super( cols );
    parentColumn = col;
  }
  
  GridTextField( I_EditableTextFieldColumn col, String text )
  {
    super( text );
    parentColumn = col;
  }
  
  GridTextField( I_EditableTextFieldColumn col, String text, int cols )
  {
    super( text, cols );
    parentColumn = col;
  }

  /**
   * TextField fires an ActionEvent on Enter; the edit is committed before listeners are notified,
   * so they see the finished edit.
   */
  protected void processActionEvent( ActionEvent event )
  {
    parentColumn.endEdit();
    super.processActionEvent( event );
  }
  
  protected void processKeyEvent( KeyEvent event )
  {
    if( event.getID() == KeyEvent.KEY_PRESSED )
    {
      // Looked up only for key presses, and the parent must be a CellPanel or the cast throws.
      Grid pg = ((CellPanel)(this.getParent())).pg;

      switch( event.getKeyCode() )
      {
        case KeyEvent.VK_TAB:
        parentColumn.endEdit();
        // Shift-Tab moves left and plain Tab moves right, after the edit is committed.
        if( ( event.getModifiers() & KeyEvent.SHIFT_MASK ) > 0 )
          pg.moveLeft();
        else
          pg.moveRight();
        break;

        case KeyEvent.VK_ESCAPE:
        parentColumn.abortEdit();
        break;

        default:
        // The remaining keys go to grid listeners with the active cell and the key event.
        CellEvent cellEvent = new CellEvent( pg, 3,
                                             pg.activeCell, event );
        pg.fireCellEvent( cellEvent );
      }
    }
    super.processKeyEvent( event );
  }
}
