package com.ralsanex.widgets.grid.v3_0;

import java.awt.Font;

/**
 * Subclass of TableColumnAttribute to support cells containing images 
 *
 * @see com.ralsanex.widgets.grid.v3_0.Grid
 */

public class ImageColumnAttribute extends TableColumnAttribute
{
  /**
   * Image height in pixels. The row height adds the double cell inset to it.
   */
  int height = 20;
  Class cellClass;

  /**
   * Sets the column collection this attribute is in
   *
   * @see com.ralsanex.widgets.grid.v3_0.TableColumnAttribute
   */
  void setCollection( TableColumnCollection newCollection )
  {
    super.setCollection( newCollection );
    // Builds a throwaway cell just to capture its Class. This requires parentCollection to be set
    // by super.setCollection first.
    cellClass = new ImageGridCell( parentCollection.parentGrid ).getClass();
  }
  
  /**
   * Creates a cell
   *
   * @see com.ralsanex.widgets.grid.v3_0.TableColumnAttribute
   */
  GridCell createCell()
  {
    return ( new ImageGridCell( parentCollection.parentGrid ) );
  }

  /**
   * Returns the cell class
   *
   * @see com.ralsanex.widgets.grid.v3_0.TableColumnAttribute
   */
  Class cellClass() { return( cellClass ); }

  void refresh() {}

  /**
   * Sets the height for all cells in this column
   *
   * @see com.ralsanex.widgets.grid.v3_0.Grid
   */
  public void setHeight( int newHeight ) { this.height = newHeight; }

  /**
   * Returns the height for cells in this column
   *
   * @see com.ralsanex.widgets.grid.v3_0.Grid
   */
  public int getHeight() { return( this.height ); }

  void recalcColumnRowHeight()
  {
    // Example: height 20 with a double inset of 4 gives rowHeight 24.
    rowHeight = height + parentCollection.parentGrid.cellPanel.cellInsetWidthDouble;
  }

  /**
   * Image columns have no font and are never editable.
   */
  public Font getFont() { return( null ); }
  public boolean getEditable() { return( false ); }
  void endEdit() { ; }
}
