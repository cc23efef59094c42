package com.ralsanex.widgets.grid.v3_0;

import java.util.Enumeration;

/**
A grid cell selection handler.  This interface is implemented to provide customized
cell, row and column selection/deselection.
*/
public interface I_GridCellSelectionHandler
{
  public boolean selectRow( int row );
  public boolean deselectRow( int row );
  public boolean selectColumn( int column );
  public boolean deselectColumn( int column );
  public void clearCellSelection();
  public void clearAllColumnSelections();
  public void clearAllRowSelections();
  public void cellSelected( GridCell cell );
  public boolean rowSelected( int row );
  public boolean columnSelected( int column );
  public Enumeration getSelectedColumns();
  public Enumeration getSelectedRows();
}
