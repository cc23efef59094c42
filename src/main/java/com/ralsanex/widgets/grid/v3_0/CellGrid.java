package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;

/**
 * The <b>CellGrid</b> is a spreadsheet style grid.  Various
 * attributes such as grid line color, cell data color, foreground color
 * and dimensionality can be modified to suit the end use.
 *
 * <br>
 * Example Usage:
 * <br>
 * <pre>
 * <font color=#945120>
 * CellGrid cellGrid = new CellGrid();
 * cellGrid.setSelectionColor( Color.green );
 * cellGrid.setVerticalLineColor( Color.red );
 * cellGrid.setHorizontalLineColor( Color.yellow );
 * 
 * add( "Center", cellGrid );
 * </pre>
 * </font>
 *
 * <br>
 * Additional Information:
 * <ul>
 * <li>Row and columns attributes can be accessed through the grid's
 * <code>getRowCollection()</code> and <code>getColumnCollection()</code> methods.
 * </ul>
 *
 */
public class CellGrid extends com.ralsanex.widgets.grid.v3_0.Grid {

 	/**
 	 * Kept from the constructor arguments; later changes go through the row collection instead.
 	 */
 	private int rows;

 	private int cols;
 	
 	private String[] columnHeadings;

	public CellGrid() {
		// The default is a 5 by 5 grid whose model is also 5 by 5; the model is passed as all
		// three of Grid's model arguments.
		this(5, 5, new DefaultGridModel(5, 5) );
	}
	
	public CellGrid( int rows, int cols, SelectionGridModel aModel ) {
		 super( aModel, aModel, aModel );
		 
		 
		 this.rows = rows;
		 this.cols = cols;
		 
		 
		 // The style numbers follow the editor's mapping: 0 = none, 1 = inset, 2 = raised.
		 extendLastColumn = false;
		 borderThreeDStyle = THREED_RAISED;
		 
		 
		 // Set default colors //
		 getCellPanel().setBackground( Color.lightGray );
		 getCellPanel().setForeground( Color.black     );
		 getCellPanel().setSelectionColor( Color.black );
		 getCellPanel().setThreeDStyle( THREED_INSET );
		 getCellPanel().setLineThickness( 2 );

		 getCellPanel().setVertLines( true					);
		 getCellPanel().setHorzLines( true					);
		 getCellPanel().setHorzLineColor( Color.lightGray	);
		 getCellPanel().setVertLineColor( Color.lightGray	);
		 
		 // Makes the grid editable; each column below is made editable on its own as well.
		 editable = true;
		 
		 /**
		  * Set defaults for the column heading panel
		  */
		 setColumnHeadingPanel( new ColumnHeadingPanel() );
		 // Heading-panel properties can only be set after setColumnHeadingPanel, because
		 // getColumnHeadingPanel returns the panel installed here.
		 getColumnHeadingPanel().setHeight( 24 );
		 getColumnHeadingPanel().movableColumns = true;

		 getColumnHeadingPanel().setBackground( Color.lightGray );
		 getColumnHeadingPanel().setForeground( Color.black );
		 getColumnHeadingPanel().setThreeDStyle( THREED_INSET );
		 getColumnHeadingPanel().setHorzLines( true );
		 getColumnHeadingPanel().setLineThickness( 2 );
		 
		 getColumnHeadingPanel().setFont( new Font( "Dialog", Font.BOLD, 12 ) );
		 
		 /**
		  * Set the defaults for the row selection panel
		  */
		 setRowSelectionPanel( new RowSelectionPanelWithRowNumbers() );
		 getRowSelectionPanel().setBackground( Color.lightGray );
		 getRowSelectionPanel().setForeground( Color.black );
		 getRowSelectionPanel().setThreeDStyle( THREED_INSET );
		 // Row-panel properties are set after setRowSelectionPanel for the same reason.
		 getRowSelectionPanel().stickySelections = false;
		 getRowSelectionPanel().selectionTogle   = false;
		 getRowSelectionPanel().showSelectionsInGrid = true;
		 getRowSelectionPanel().setWidth( 90 );
		 getRowSelectionPanel().setFont( new Font( "Dialog", Font.BOLD, 12 ) );
		 
		 
		 /**
		  * Set up rows and cols
		  */
		 getRowCollection().setRows( rows );
		 
		 
		 ((TableRowCollection) getRowCollection()).setDefaultRowHeight( 17 );
		 
		 /*
		  * Add an editable text field column for each column, titled by its number
		  */
		 TextFieldColumnAttribute col;
		 
		 // Columns are numbered from 1, so with cols = 3 the titles are "1", "2", "3".
		 for( int i = 1; i <= cols; i++ ) {
			 col = new TextFieldColumnAttribute();
			 col.setTitle( String.valueOf( i ) );
			 col.setEditable( true );
			 col.setWidth( 90 );
			 ((TableColumnCollection) getColumnCollection()).add( col );
		 }

  }


  /**
   * Titles are given in column order; columns beyond the array get an empty title, and extra array
   * entries are ignored. A null array throws NullPointerException.
   */
  public void setColumnHeadings( String[] colHeadings ) {
	 Enumeration enumeration;
  	 int i = 0;

	 enumeration = ((TableColumnCollection) getColumnCollection()).elements();

	 // The cast assumes every column is a TextFieldColumnAttribute; a column of another kind
	 // throws ClassCastException.
	 while( enumeration.hasMoreElements() && i < colHeadings.length ) {
		((TextFieldColumnAttribute) enumeration.nextElement()).setTitle( colHeadings[i++] );
	 }

	 // This loop only runs once the array is used up, and blanks the titles of the remaining
	 // columns.
	 while( enumeration.hasMoreElements() && i >= colHeadings.length ) {
		((TextFieldColumnAttribute) enumeration.nextElement()).setTitle( "" );
	 }  	
   }

  /**
  * Set/turn off row resizing.  If set true, rows resizing
  * is permitted.  If false, rows cannot be resized.
  * @param boolean resizable true for resizable rows
  */
  public void setResizableRows( boolean resizable ) {
		 // With no row selection panel the call is silently ignored.
		 if( getRowSelectionPanel() == null ) return;
		 getRowSelectionPanel().resizableRows = resizable;
  }

  /**
  * Get the resizability of rows.
  * @return boolean true if user permitted to change row height
  */
  public boolean getResizableRows() {
		 // Reports false when there is no row selection panel.
		 if( getRowSelectionPanel() == null ) return false;
		 return getRowSelectionPanel().resizableRows;
  }


  /**
  * Set/turn off column resizing.  If set true, all column resizing
  * user permitted.  If false, column width is fixed.
  * @param boolean resizable true for resizable columns
  */
  public void setResizableColumns( boolean resizable ) {
		 // With no heading panel the call is silently ignored.
		 if( getColumnHeadingPanel() == null ) return;
		 getColumnHeadingPanel().resizableColumns = resizable;
  }

  /**
  * Get the resizability of columns.
  * @return boolean true if user permitted to change column width
  */
  public boolean getResizableColumns() {
		 if( getColumnHeadingPanel() == null ) return false;
		 return getColumnHeadingPanel().resizableColumns;
  }



 /**
  * Set the number of rows in the grid
  */
  public void setRows( int rows ) {
	// Goes straight to the row collection; the rows field is left unchanged, so getRows reads the
	// count from the collection.
	getRowCollection().setRows( rows );
  }

  public int getRows() {
	return getRowCollection().count();
  }

  public void setFont( Font font ) {
		super.setFont( font );
		// Set on the cell panel too, because super.setFont does not reach the grid's parts.
		cellPanel.setFont( font );
		
		if( getColumnHeadingPanel() != null )
			getColumnHeadingPanel().setFont( font );
		
		if( getRowSelectionPanel() != null )
			getRowSelectionPanel().setFont( font );
			
		repaintGridParts();
		
	}

  /**
  * Set the focus color of the cell panel
  * @param aColor color to use for focus
  */
  public void setFocusColor( Color aColor ) {
    cellPanel.setFocusColor( aColor );
  }

  public Color getFocusColor() {
    return cellPanel.getFocusColor();
  }

  public void setHorizontalLineColor( Color aColor ) {
	if( getColumnHeadingPanel() != null ) {
		getColumnHeadingPanel().setHorzLineColor( aColor );
	}
	if( getRowSelectionPanel() != null ) {
		getRowSelectionPanel().setHorzLineColor( aColor );
	}
	cellPanel.setHorzLineColor( aColor );
	repaintGridParts();
  }

  public Color getHorizontalLineColor() {
    return cellPanel.getHorzLineColor();
  }
  
  public void setHorizontalLines( boolean hasLines ) {
	if( getColumnHeadingPanel() != null ) {
		getColumnHeadingPanel().setHorzLines( hasLines );
	}
	if( getRowSelectionPanel() != null ) {
		getRowSelectionPanel().setHorzLines( hasLines );
	}
	cellPanel.setHorzLines( hasLines );
	repaintGridParts();
  }
  
  public boolean getHorizontalLines() {
	return cellPanel.getHorzLines();
  }

  /**
   * The heading and row panels get an overall line thickness, while the cell panel gets only the
   * horizontal one.
   */
  public void setHorizontalLineThickness(int thickness) {
    if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().setLineThickness( thickness );
    }
    if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().setLineThickness( thickness );
    }
    cellPanel.setHorzLineThickness(thickness);
    repaintGridParts();
  }
  
  public int getHorizontalLineThickness() {
    return cellPanel.getHorzLineThickness();
  }

  public void setCellInset( int inset ) {
    cellPanel.setCellInset( inset );
    repaintGridParts();
  }
  
  public int getCellInset() {
	return cellPanel.getCellInset();
  }

  public void setSelectionColor( Color aColor ) {
    cellPanel.setSelectionColor( aColor );
    repaintGridParts();
  }

  public Color getSelectionColor() {
    return cellPanel.getSelectionColor();
  }


  public void setForeground( Color aColor ) {
    super.setForeground( aColor );
    cellPanel.setForeground( aColor );
    if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().setForeground( aColor );
    }
    if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().setForeground( aColor );
    }
    repaintGridParts();
  }

  public void setBackground( Color aColor ) {
    super.setBackground( aColor );
    cellPanel.setBackground( aColor );

    if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().setBackground( aColor );
    }
    if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().setBackground( aColor );
    }
    repaintGridParts();
  }
  
  /**
   * Set the 3D style of the heading panel, the row selection panel and the cells.
   */
  public void setThreeDStyle( int style ) {
	if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().setThreeDStyle( style );
    }
	if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().setThreeDStyle( style );
	}
    cellPanel.setThreeDStyle( style );
    repaintGridParts();
  }
  
  /**
   * Return the 3D style of the cells.
   */
  public int getThreeDStyle() {
	return cellPanel.getThreeDStyle();
  }
  
  
  /**
   * Sets the thickness of both directions on every part.
   */
  public void setLineThickness(int thickness) { 
    if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().setLineThickness( thickness );
    }
	if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().setLineThickness( thickness );
	}
    cellPanel.setLineThickness(thickness);
    repaintGridParts();
  }

  public void setVerticalLines( boolean hasVerticalLines ) {
    if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().setVertLines( hasVerticalLines );
    }
    if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().setVertLines( hasVerticalLines );
    }
    cellPanel.setVertLines( hasVerticalLines );
    repaintGridParts();
  }
  
  /**
   * Repaints every part that exists, including headingPanelChuck when it is not null, so a style
   * change shows up everywhere together.
   */
  private void repaintGridParts() {
	if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().repaint();
    }
    if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().repaint();
    }
    cellPanel.repaint();
	if( headingPanelChuck != null ) headingPanelChuck.repaint();
  }
  
  public boolean getVerticalLines() {
    return cellPanel.getVertLines();
  }

  public void setVerticalLineColor( Color aColor ) {
    if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().setVertLineColor( aColor );
    }
    if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().setVertLineColor( aColor );
    }
    cellPanel.setVertLineColor( aColor );
    repaintGridParts();
  }

  public Color getVerticalLineColor() {
    return cellPanel.getVertLineColor();
  }

  public int getVerticalLineThickness() {
    return cellPanel.getVertLineThickness();
  }

  /**
   * Like the horizontal setter, this changes the overall thickness on the heading and row panels.
   */
  public void setVerticalLineThickness(int thickness) {
    if( getColumnHeadingPanel() != null ) {
      getColumnHeadingPanel().setLineThickness( thickness );
    }
    if( getRowSelectionPanel() != null ) {
      getRowSelectionPanel().setLineThickness( thickness );
    }
    cellPanel.setVertLineThickness(thickness);
    repaintGridParts();
  }

}
