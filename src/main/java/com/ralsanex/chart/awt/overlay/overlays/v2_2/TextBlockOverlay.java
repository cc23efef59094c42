package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlock;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlockDrawable;

/**
 *
 * A text block overlay for the chart.
 */
public class TextBlockOverlay
    implements ChartOverlay,BaseConstants,RelativePlacement,OffsetBase
{
    /**
     * Create a TextBlockOverlay with an initial value.
     * The x and y values are offsets from the top left corner of the chart.
     */
    public TextBlockOverlay( TextBlock block, int x, int y )
    {
	// Bases of 0 fall through both switches in addTo, so x and y are used as given.
	this( block, 0, x, 0, y );
    }

    /**
     * Create a TextBlockOverlay with an initial value.
     */
    public TextBlockOverlay( TextBlock block,
		     int xBase, int x, int yBase, int y )
    {
	block_ = block;
	xBase_ = xBase;
	x_ = x;
	yBase_ = yBase;
	y_ = y;
    }
    
    /**
     * Add the element to the item
     */
    public void addTo( ChartGraphics cg,
		       DataModel model,
		       int chartBottom,
		       int projectLeft,
		       int projectRight,
		       int chartTop,
		       int itemWidth,
		       ParameterCalculator calc1,
		       ParameterCalculator calc2 )
    {
	int x = x_;
	int y = y_;
	int xBase = xBase_;
	int yBase = yBase_;
	// Accumulate the offsets of the chain of offset bases; the last one supplies the bases
	OffsetBase offsetBase = baseObject_;
	while ( offsetBase != null )
	{
	    x += offsetBase.getX();
	    y += offsetBase.getY();
	    xBase = offsetBase.getXBase();
	    yBase = offsetBase.getYBase();
	    offsetBase = offsetBase.getOffsetBase();
	}

	// yBase 1 measures from the top of the scale, 2 from the chart bottom, and any other value
	// leaves y as an absolute offset.
	switch ( yBase )
	{
	case TOP:
	{
	    // Find the calculator with the greatest range
	    int range1 = calc1.getHighIncrement()  - calc1.getLowIncrement();
	    int range2 = calc2.getHighIncrement()  - calc2.getLowIncrement();
	    // On a tie, calc2 is used.
	    ParameterCalculator calc = range1 > range2 ? calc1 : calc2;

	    // Get the top of the scale measured up from the chart bottom
	    int l  = calc.getLowIncrement();
	    int h  = calc.getHighIncrement();
	    int ipp = calc.getPixelsPerIncrement();
	    // The scale top is (h - l) increments above the chart bottom. With l = 0, h = 5, ipp = 20
	    // and chartBottom = 300, top is 200.
	    int top = chartBottom - (h - l) * ipp;
	    y += top;
	}
	break;
	case BOTTOM:
	    y += chartBottom;
	    break;
	}
	// xBase 1 measures from projectLeft, 2 from projectRight, and any other value leaves x
	// absolute.
	switch ( xBase )
	{
	case LEFT:
	    x += projectLeft;
	    break;
	case RIGHT:
	    x += projectRight;
	    break;
	}
	cg.add2DDrawable( new TextBlockDrawable(block_,x,y,align_) );
    }

    //////////////////////////  
    // Get/Set methods
    //////////////////////////

    /**
     * Get the text block which is the contents of this overlay
     */
    public TextBlock getBlock()
    {
	return block_;
    }

    /**
     * Set the text block which is the contents of this overlay
     */
    public void setBlock( TextBlock block )
    {
	block_ = block;
    }

    /**
     * Get the x value of this overlay.
     * See setX for a description of this value.
     */
    public int getX()
    {
	return x_;
    }

    /**
     * Set the x value of the overlay.
     * It is a pixel offset measured from the base set by setXBase.
     */
    public void setX( int x )
    {
	x_ = x;
    }

    /**
     * Get the y value of this overlay.
     * See setY for a description of this value.
     */
    public int getY()
    {
	return y_;
    }

    /**
     * Set the y value of the overlay.
     * It is a pixel offset measured from the base set by setYBase.
     */
    public void setY( int y )
    {
	y_ = y;
    }


    /**
     * Get the base from which the x offset is measured.
     * This can be LEFT or RIGHT.
     */
    public int getXBase()
    {
	return xBase_;
    }

    /**
     * Set the base from which the x offset is measured.
     * This can be LEFT or RIGHT.
     */
    public void setXBase( int base )
    {
	xBase_ = base;
    }

    /**
     * Get the base from which the y offset is measured.
     * This can be TOP or BOTTOM.
     */
    public int getYBase()
    {
	return yBase_;
    }

    /**
     * Set the base from which the y offset is measured.
     * This can be TOP or BOTTOM.
     */
    public void setYBase( int base )
    {
	yBase_ = base;
    }

    /**
     * Unimplemented method
     */
    public void setSelfAsOffsetBase(OffsetBase offset)
    {
    }

    public OffsetBase getOffsetBase()
    {
	return baseObject_;
    }

    public void setOffsetBase( OffsetBase base )
    {
	baseObject_ = base;
    }

    /**
     * Retrieve this object as an OffsetBase.
     */
    public OffsetBase getSelfAsOffsetBase()
    {
	return this;
    }

    public int getItemWidth()
    {
	return 0;
    }

    private TextBlock block_;
    private OffsetBase baseObject_;
    private int xBase_;
    private int x_;
    private int yBase_;
    private int y_;
    /**
     * Every block is drawn with this fixed alignment, and no setter changes it.
     */
    private int align_ = BELOW_AND_RIGHT_OF;
}
