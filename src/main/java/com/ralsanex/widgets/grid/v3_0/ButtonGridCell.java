package com.ralsanex.widgets.grid.v3_0;

import java.awt.Graphics;

/**
 * The grid cell used by button columns. It cannot be edited.
 */
public class ButtonGridCell extends GridCell {

	public ButtonGridCell( Grid pg ) {
		super( pg );

	}
	
	/**
	 * Activate this cell for editing. Button cells ignore this.
	 *
	 * @param newValue Value that initiated the edit.
	 */
	public void beginEdit( String newValue ) {
	}
	public void endEdit() {
	}
	public void abortEdit() {
	}
	
	public void paint( Graphics g ) {
	
		int x = getOrigin().x;
		int y = getOrigin().y;
		
		// Cell attributes are fetched once, lazily, at the first paint.
		if( ! isFetched() ) {
			fetchCellAttributes();
			setFetched( true );
		}
		
		g.setColor( getBackgroundColor() );
		// The fill covers the cell size plus twice the inset, which is the inset on both sides.
		g.fillRect( x, y, 
						getSize().width + grid.cellPanel.cellInsetWidthDouble, 
						getSize().height + grid.cellPanel.cellInsetWidthDouble );
		
		// The background is painted first so whatever GridCell.paint draws ends up on top of it.
		super.paint( g );
		
		
	}
}
