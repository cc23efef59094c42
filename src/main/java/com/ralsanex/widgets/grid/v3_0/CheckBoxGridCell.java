package com.ralsanex.widgets.grid.v3_0;

import java.awt.Graphics;
import java.awt.Point;

class CheckBoxGridCell extends GridCell {
  // member attributes
  boolean cellValue;

  // Method declarations
  public CheckBoxGridCell(Grid pg) {
    super(pg);
  }

  // toggles the value; the passed in text is ignored
  public void beginEdit(String editCellValue) {
    // A check box has no text editing; starting an edit flips the value and sends it to the grid
    // at once.
    cellValue = !cellValue;
    grid.updateActiveCell(cellValue);
  }

  public void endEdit() {
    // do nothing
  }

  public void abortEdit() {
    // do nothing
  }

  // paint the checkbox color/frame
  public void paint(Graphics g) {
    Point boxPos = new Point(0, 0);
    // check to see if this cell is loaded up with data
    if (!isFetched()) {
      // get data
      if (grid.dataModel != null) {
        try {
          cellValue = grid.dataModel.fetchBoolean(getRow(), getColumn());
        } catch (Exception ex) {
          // any failure.....just set value to false
          cellValue = false;
        }
      } else {
        cellValue = false;
      }
      // fetch new cell attributes
      fetchCellAttributes();
      setFetched(true);
    }
    g.setColor(getBackgroundColor());
    g.fillRect(getOrigin().x, getOrigin().y,
               getSize().width + grid.cellPanel.cellInsetWidthDouble,
               getSize().height + grid.cellPanel.cellInsetWidthDouble);
    g.setColor(getForegroundColor());
    // Puts the 10x10 box in the middle of the cell: subtracting half its size, 5, centres it.
    boxPos.x = getOrigin().x + ((getSize().width / 2) - 5);
    boxPos.y = getOrigin().y + ((getSize().height / 2) - 5);
    // draw a 10x10 box
    g.drawRect(boxPos.x, boxPos.y, 10, 10);
    // draw an x on top of the box if the state is selected
    if (cellValue) {
      g.drawLine(boxPos.x, boxPos.y, boxPos.x + 10, boxPos.y + 10);
      g.drawLine(boxPos.x, boxPos.y + 10, boxPos.x + 10, boxPos.y);
    }
    // Called last so the base class paints over the box.
    super.paint(g);
  }
}
