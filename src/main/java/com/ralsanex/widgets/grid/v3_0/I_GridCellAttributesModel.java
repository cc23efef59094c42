/*
 * Per-cell display overrides read by GridCell.fetchCellAttributes. A null colour or font, an
 * alignment of -1, or a thrown exception falls back to the column or panel.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Font;

public interface I_GridCellAttributesModel 
{
  public Color fetchForeground( int row, int col );
  public Color fetchBackground( int row, int col );
  public int fetchLeftInset( int row, int col );
  public int fetchRightInset( int row, int col );
  public int fetchAlignment( int row, int col );
  public Font fetchFont( int row, int col );
}
