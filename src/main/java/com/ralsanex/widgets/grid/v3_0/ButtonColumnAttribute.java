package com.ralsanex.widgets.grid.v3_0;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

/**
 * The <code>ButtonColumnAttribute</code>'s attribute value is an AWT Button.
 *
 */
 
public class ButtonColumnAttribute extends TableColumnAttribute {

	/** The Button component (in grid terms, the "editor" component).
	    Only one of these can be active in the grid, at any one time. */
	Button editCellButton;
	
	/** The button label, as displayed on the button */
	String label;
	 
	/** The Class type of the grid cells in this column. This value
	    may be used to make fast Class equality comparisons */
	Class cellClass;
	 
	/**
	 * Create a new label button column.  (The button text will be an empty string)
	 */
	public ButtonColumnAttribute() {
	
		// Empty label, so the button shows no text until setLabel is called.
		this( "" );
	}
	
	/**
	 * Create a new button with the specified label.
	 *
	 * @param l The button label.
	 */
	public ButtonColumnAttribute( String l ) {
	
		super();
		
		label = l;
	
	}
	 
	/**
	 * cellClass can only be worked out after a parent collection is set, because building a
	 * ButtonGridCell needs the parent grid.
	 */
	void setCollection( TableColumnCollection pc ) {
		 
		super.setCollection( pc );
		// Builds one throwaway cell just to read its class, so cellClass() can answer later
		// without creating a cell.
		cellClass = new ButtonGridCell( parentCollection.parentGrid ).getClass();
	 }
	
	/**
	 * Return a new GridCell object suitable for this column.
	 */
	GridCell createCell() {
		return new ButtonGridCell( parentCollection.parentGrid );
	}
	
	/**
	 * Return the class type of the GridCells in this column.
	 *
	 * @return The class kept when the column was added to its collection,
	 *         so no cell has to be created to ask for it.
	 */
	Class cellClass() {
		return cellClass;
	}
	
	/**
	 * A hidden Button is added to the cell panel for a moment so getPreferredSize reflects the
	 * column font inside a real container; it is removed again right after, so the panel is left
	 * unchanged.
	 */
	void recalcColumnRowHeight() {

		Button t = new Button();
		t.setVisible( false );
		if( font != null ) t.setFont( font );
		parentCollection.parentGrid.cellPanel.add( t, -1 );
		rowHeight = t.getPreferredSize().height;
		parentCollection.parentGrid.cellPanel.remove( t );
	}
	
	/**
	 * Activate the indicated row.
	 *
	 * @param row Row to activate.
	 */
	void activate( int row ) {
	
		// A new Button is built on every activation; refresh removes the old one first, so the
		// grid never has more than one.
		editCellButton = new Button( label );
		// Kept hidden while it is being styled and positioned, and only shown at the end, so it
		// never appears at a wrong place or in default colours.
		editCellButton.setVisible( false );
		
		if( font != null ) editCellButton.setFont( font );
		// Both ifs end in an empty statement, so the two setters run every time, even when the
		// colour is null.
		if( foregroundColor != null );
		editCellButton.setForeground( foregroundColor );
		if( backgroundColor != null );
		editCellButton.setBackground( backgroundColor );
		
		parentCollection.parentGrid.cellPanel.add( editCellButton, -1 );
		positionAWTComponent( editCellButton, new Point( columnIndex, row ) );
		editCellButton.setVisible( true );

	}
	
	/**
	 * Keeps the single button in step with the active cell: it is removed when the active row or
	 * this column is scrolled out of view, created when it comes back into view, and moved
	 * otherwise.
	 */
	void refresh() {
	
		Point activeCell   = parentCollection.parentGrid.activeCell;
		
		int columnPosition = parentCollection.columnPosition
								( columnIndex, parentCollection.parentGrid.leftColumn );
		
		// Visible means the column is at or inside the visible column count and the active row is
		// inside the window [topRow, topRow + visibleRows).
		boolean componentVisible = 
			( columnPosition > -1 && 
			  columnPosition <= parentCollection.parentGrid.visibleColumns &&
			  activeCell.y >= parentCollection.parentGrid.topRow && 
		      activeCell.y < parentCollection.parentGrid.topRow +
						   parentCollection.parentGrid.visibleRows );
		
		if( ! componentVisible ) {
		
			if( editCellButton != null ) {
				
				parentCollection.parentGrid.cellPanel.remove( editCellButton );
				editCellButton = null;
				
				// Focus goes back to the cell panel on every path, so the button never keeps the
				// keyboard focus.
				parentCollection.parentGrid.cellPanel.requestFocus();
			} else {
				parentCollection.parentGrid.cellPanel.requestFocus();
			}
			return;
		}
		
		if( editCellButton == null ) {
			activate( activeCell.y );
		} else {
			positionAWTComponent( editCellButton, new Point( columnIndex, activeCell.y ) );
		}
		
		parentCollection.parentGrid.cellPanel.requestFocus();
	}
	
	public boolean getEditable() {
		return false;
	}
	void endEdit() {
	}
	
	/**
	 * Styles are set on the live button, if there is one, and stored through super so buttons
	 * created later get them too.
	 */
	public void setFont( Font f ) {
	
		if( editCellButton != null ) {
			editCellButton.setFont( f );
		}
		
		super.setFont( f );
	}
	public void setForeground( Color c ) {
	
		if( editCellButton != null ) {
			editCellButton.setForeground( c );
		}
	
		super.setForeground( c );
	}
	public void setBackground( Color c ) {
	
		if( editCellButton != null ) {
			editCellButton.setBackground( c );
		}
		super.setBackground( c );
	}
	
	/**
	 * Change the button label
	 *
	 * @param l New label
	 */
	public void setLabel( String l ) {
		// Also changes the label of the button that is currently shown.
		label = l;
		
		if( editCellButton != null ) {
		
			editCellButton.setLabel( label );
		}
	}
	
	public String getLabel() {
		return label;
	}
}
