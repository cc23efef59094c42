/*
 * Edit lifecycle that GridTextField drives on its column: begin with a value at a column and row,
 * then end or abort.
 */
package com.ralsanex.widgets.grid.v3_0;

interface I_EditableTextFieldColumn
{
  public void beginEdit( String newValue, int column, int row );
  public void endEdit();
  public void abortEdit();
}
