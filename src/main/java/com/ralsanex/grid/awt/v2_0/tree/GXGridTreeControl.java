/*
 * Wraps a tree view so it can serve as a grid cell control. It keeps the owning grid, reports
 * itself as always modified and valid, and never cancels an edit. It paints the tree inside a
 * given cell rectangle by sizing itself to that cell for one paint pass only.
 */
package com.ralsanex.grid.awt.v2_0.tree;

import com.ralsanex.grid.awt.v2_0.GXControl;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.Graphics;
import java.awt.Rectangle;

public class GXGridTreeControl extends GXTreeView implements GXControl
{
	
	GXCore1 m_gxGrid;
	
	
	/**
	 * Stores the owning grid, which grid() returns, and sets up the tree with a border and without
	 * its own grid-view scrollbars.
	 */
	public GXGridTreeControl( GXCore1 gxG )
	{
		m_gxGrid = gxG;
		this.setUseGXGridViewScrollbars( false );
		this.setBorder( true );
	}
	
	
	public GXCore1 grid()
	{
		return m_gxGrid;
	}
	
	
	public boolean getModify()
	{
		return true;		
	}

	
	/**
		initializes the control from the style when bInit is set
	 */
	public void onSetGXStyle( GXStyle gxS, boolean bInit )
	{
		if(bInit)
			onInitGXControl( gxS, this );
	}

	public void onInitGXControl( GXStyle gxS, GXGridTreeControl gxGTC )
	{
	}
	
	
	public boolean onValidate()
	{
		return true;
	}
	

	public boolean onCancelEdit()
	{
		return false;
	}
	
	
	/**
		draws itself into a corresponding grid cell.
	 */
	public void draw( java.awt.Graphics g, Rectangle cellRect, int nRow, int nCol, GXStyle gxS )
	{
		this.setBounds( cellRect );

		// The view's own width and height are saved here and restored after painting, so sizing
		// the tree to the cell lasts for this paint pass only.
		int w = m_nGridWidth, h = m_nGridHeight;
		m_nGridWidth = cellRect.width;
		m_nGridHeight = cellRect.height;

		// A copy of the Graphics is translated so the tree paints from the cell origin without
		// moving the caller's context.
		Graphics ga = g.create();
		ga.translate( cellRect.x, cellRect.y );

		super.draw( ga );

		ga.translate( -cellRect.x, cellRect.y );
		m_nGridWidth = w;
		m_nGridHeight = h;
	}
}
