/*
 * Chart used as a grid cell control: it paints itself into a cell's rectangle when the grid asks.
 * It reports no modifications, always validates, never cancels an edit and ignores style changes.
 */
package com.ralsanex.studio.chart.v2_0;

import com.ralsanex.chart.awt.standard.v2_2.Chart;
import com.ralsanex.grid.awt.v2_0.GXControl;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.Graphics;
import java.awt.Rectangle;

public	class GXChartControl 
			extends Chart
			implements GXControl 
{
	GXCore1		m_gxGrid;

	public
	GXChartControl(GXCore1 gxCore)
	{
		m_gxGrid = gxCore;
		disableBuffering();
	}
	public GXCore1
	grid()
	{
		return m_gxGrid;
	}
	public boolean
	getModify()
	{
		return false;
	}
	public void
	onSetGXStyle(GXStyle		   gxStyle, 
			     boolean		   bDefault)
	{
	}
	public boolean
	onValidate()
	{
		return true;
	}
	public boolean
	onCancelEdit()
	{
		return false;
	}
	public void
	draw(Graphics 	graphics, 
		 Rectangle  cr, 
		 int		row, 
		 int		col, 
		 GXStyle	gridStyle)
	{
		setBounds(cr);
		// A child Graphics keeps the translate and clip out of the caller's graphics, and is
		// disposed after painting.
		Graphics g = graphics.create();
		g.translate(cr.x, cr.y);
		// The clip is inset 10 pixels on each side, so a 200x100 cell paints only the 180x80 area
		// starting at (10,10).
		g.clipRect(10, 10, cr.width-20, cr.height-20);
		super.paint(g);
		g.dispose();
	}
}
