package com.ralsanex.widgets.grid.v3_0;

import java.awt.Image;

/**
A grid data model.  This is the interface that implements the data model for a grid. <p>
*/
public interface I_GridDataModel
{
  /**
   * Data source for cells. A thrown exception from a fetch is turned into a null value by cells
   * such as ImageGridCell.
   */
  String fetchString( int row, int col );
  Image fetchImage( int row, int col );
  int fetchInteger( int row, int col );
  boolean fetchBoolean( int row, int col );
  /**
   * Returns whether the update was accepted.
   */
  boolean update( int row, int col, String data );
  boolean update( int row, int col, int data );
  boolean update( int row, int col, boolean data );
}
