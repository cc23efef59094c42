package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.mask.v2_0.MaskEdit;

import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

/**
 * A masked edit control used as a grid cell control.
 * It is created with a default mask.
 */

public class
GXMaskEdit
	extends MaskEdit
	implements GXControl {


  /**
 * This stores the reference of the Grid Object, that uses
 * this control.
 */
  GXCore1 m_gxGrid;

/**
 * Creates the new Control, with a default mask.
 *@param eGrid The grid of that uses this control.
 */
  public GXMaskEdit(GXCore1 eGrid) {
    // The default mask applies until onInitGXControl sets a mask from the style's user attributes.
    super("ssn: ###-##-####");
    m_gxGrid = eGrid;

    addActionListener(new GXActionCommands(eGrid));
    addMouseMotionListener(new GXMouseMoveCommands(eGrid));
  }

  /**
 * Returns A reference to the Grid that uses this control.
 * This Method belongs to the GXControl Interface.
 *
 *@return GXCore1 This returns a reference to the object.
 */
  public GXCore1 grid() {
    return m_gxGrid;
  }

  /**
 * Returns the Object`s Modified Flag Value.
 *
 * @return boolean TRUE, if the object was modified.
 * - FALSE otherwise
 */
  public boolean getModify() {
    return this.getModified();
  }

  /**
 * This method binds the Control to the given style.
 * This Method belongs to the GXControl Interface.
 * @param style The Style to which, this Control will be bound.
 * @param hasChanges <code>boolean</code> If true, the control is initialized
 * from the style; otherwise the control's value is stored into the style.
 */
  public void onSetGXStyle(GXStyle style, boolean hasChanges) {
    if (hasChanges) {
      onInitGXControl(style);
      // The modified flag is reset after loading from the style, so only the user's later edits
      // count as changes.
      setModified(false);
    }
    else {
      // When hasChanges is false, the direction reverses: the displayed text is written back into
      // the style.
      style.setValue(getDisplayString(), false);
    }
  }

  public void onInitGXControl(GXStyle style) {
    if (style.getIncludeUserAttrs()) {
      setMask(style.getUserAttrs());
    }
    else {
      clearUserData();
    }

    if (style.getIncludeValue()) {
      setData(style.getValue(), false);
    }

    if (style.getIncludeFont()) {
      setFont(style.getFont());
    }

    if (style.getIncludeHorizontalAlignment()) {
      setHAlign(style.getHorizontalAlignment());
    }

    // update background!
    if (style.getIncludeBackground()) {
      setBackground(style.getBackground());
    }
    else {
      // When the style has no colour, the grid's colour is used, so a reused control does not keep
      // a previous cell's colour.
      setBackground(grid().getBackground());
    }

    if (style.getIncludeForeground()) {
      setForeground(style.getForeground());
    }
    else {
      setForeground(grid().getForeground());
    }
  }

  /**
 * Always accepts the current input.
 *@return boolean TRUE.
 */
  public boolean onValidate() {
    return true;
  }

  /**
 * Cancel edit and restore previous value.
 *@return boolean TRUE if the change can be canceled.
 */
  public boolean onCancelEdit() {
    // Cancel reloads the value from the current cell's style, discarding typed input.
    this.setData(grid().getCurrentCellStyle().getValue(), false);
    return true;
  }

  /**
 * Called by the Column to Draw itself.
 * This Method belongs to the GXControl Interface.
 * @param g The Graphics Object to draw on.
 *@param r The bounds of the Object.
 *@param _row The Row value of the cell
 *@param _col The Col value of the cell
 *@param s The style of the Cell.
 */
  public void draw(Graphics g, Rectangle r, int _row, int _col, GXStyle s) {
    // draw unless this is the current cell and the control itself is showing
    GXCell currentCell = grid().getCurrentCell();
    // The static label draws the cell unless this control is showing in the current cell. Printing
    // always uses the label.
    if ( (currentCell == null) ||
        (currentCell != null &&
         new GXCell(_row, _col).row != currentCell.row) ||
        (currentCell != null &&
         new GXCell(_row, _col).col != currentCell.col) ||
        !this.
        isShowing() ||
        g instanceof PrintGraphics) {
      // Vertical alignment 3 is written into the passed style before it is handed to grid control
      // 1.
      s.setVerticalAlignment(GXStyle.coVertAlignCenter);
      ( (GXLabel) grid().getGXControl(GXCore.LABEL)).draw(g, r, _row,
          _col, s);
    }
  }

  /**
 * Control itself handles this key.
 * Overridden to pass navigation keys to the grid.
 */
  protected void processKeyEvent(KeyEvent e) {
    int nId = e.getID();

    // Only KEY_PRESSED events are handled; key typed and released events are neither processed nor
    // forwarded.
    if (nId == KeyEvent.KEY_PRESSED) {
      boolean bPass = false;

      switch (e.getKeyCode()) {
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_PAGE_UP:
        case KeyEvent.VK_PAGE_DOWN:
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_ESCAPE:
          bPass = true; // Don't pass these to super !!!
          break;

        case KeyEvent.VK_RIGHT:
          // Check If At End Of Text:
          if (this.getCursorPos() > this.getLastDataPos()) {
            bPass = true;
          }
          break;

        case KeyEvent.VK_LEFT:
          // Check If At Start Of Text:
          if (this.getCursorPos() == this.getFirstDataPos()) {
            bPass = true;
          }
          break;
      }

      if (bPass) {// Pass The Event On To The Parent:
        grid().dispatchEvent(e);
      }
      else {
        //process the keypressed event
        super.processKeyEvent(e);

        //notify the grid that the cell was modified
        GXCell _cell = grid().getCurrentCell();
        // The grid is notified after every key the control processes itself, even when the text
        // does not change.
        grid().onMaskEditModified(_cell.row, _cell.col);
      }
    }
  }

  /**
 * Overridden to keep the cursor position.
 */
  protected void gotFocus() {
    // The caret position is saved before super.gotFocus and restored afterward, so gaining focus
    // does not move the caret.
    int pos = this.getCursorPos();
    super.gotFocus();
    this.setCursorPos(pos);
  }
}
