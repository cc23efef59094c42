package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceText;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;

import java.awt.Color;
import java.awt.Font;

/**
 * A text overlay for the chart.
 */
public class TextOverlay 
    implements ChartOverlay,BaseConstants,RelativePlacement
{
    /**
     * Create a TextOverlay with an initial value.
     * The x and y values are offsets from the top left corner of the chart.
     */
    public TextOverlay( String string, int x, int y, Font font )
    {
	// Bases of 0 leave x and y as given. The text gets placement 4 and is drawn in black.
	this( string, 0, x, 0, y, 4, Color.black, font);
    }

    /**
     * Create a TextOverlay with an initial value.
     */
    public TextOverlay( String string,
		     int xBase, int x, int yBase, int y, int placement,
		     Color color, Font font )
    {
	string_ = string;
	xBase_ = xBase;
	x_ = x;
	yBase_ = yBase;
	y_ = y;
	placement_ = placement;
	color_ = color;
	font_ = font;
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
	int y = 0;
	// yBase 1 measures from the top of the scale, 2 from the chart bottom, and anything else is
	// absolute.
	switch ( yBase_ )
	{
	case TOP:
	{
	    // Find the calculator with the greatest range
	    int range1 = calc1.getHighIncrement()  - calc1.getLowIncrement();
	    int range2 = calc2.getHighIncrement()  - calc2.getLowIncrement();
	    // On equal ranges calc2 is chosen.
	    ParameterCalculator calc = range1 > range2 ? calc1 : calc2;

	    // Get the top of the scale measured up from the chart bottom
	    int l  = calc.getLowIncrement();
	    int h  = calc.getHighIncrement();
	    int ipp = calc.getPixelsPerIncrement();
	    // The scale top is (h - l) * ipp pixels above the chart bottom. With l = 2, h = 6, ipp =
	    // 10 and chartBottom = 250, it is 210.
	    int yBase = chartBottom - (h - l) * ipp;
	    y = y_ + yBase;
	}
	break;
	case BOTTOM:
	    y = y_ + chartBottom;
	    break;
	default:
	    y = y_;
	    break;
	}
	int x = 0;
	switch ( xBase_ )
	{
	case LEFT:
	    x = x_ + projectLeft;
	    break;
	case RIGHT:
	    x = x_ + projectRight;
	    break;
	default:
	    x = x_;
	    break;
	}

	// Reuse the cached text drawable unless its position changed
	if ( text_ == null || oldx_ != x || oldy_ != y )
	{
	    text_ = new DeviceText(string_,x,y,placement_,color_,font_ );
	    oldx_ = x;
	    oldy_ = y;
	}
	cg.add2DDrawable( text_ );
    }

    //////////////////////////  
    // Get/Set methods
    //////////////////////////

    /**
     * Returns 0; an item width has no meaning for this overlay.
     */
    public int getItemWidth()
    {
	return 0;
    }

    /**
     * Get the color of this overlay.
     */
    public Color getColor()
    {
	return color_;
    }

    /**
     * Set the color of this overlay.
     */
    public void setColor( Color color )
    {
	color_ = color;
	// Clearing the cached drawable makes addTo rebuild it with the new value.
	text_ = null;
    }

    /**
     * Get the font of this overlay.
     */
    public Font getFont()
    {
	return font_;
    }

    /**
     * Set the font of this overlay.
     */
    public void setFont( Font font )
    {
	font_ = font;
	text_ = null;
    }

    /**
     * Get the placement parameter of this overlay.
     * See setPlacement for a description of this value.
     */
    public int getPlacement()
    {
	return placement_;
    }

    /**
     * Set the placement parameter of this overlay.
     * It determines how the text is placed relative to its position.
     */
    public void setPlacement( int placement )
    {
	placement_ = placement;
	text_ = null;
    }

    /**
     * Get the text of this overlay.
     */
    public String getText()
    {
	return string_;
    }

    /**
     * Set the text of this overlay.
     */
    public void setText( String text )
    {
	string_ = text;
	text_ = null;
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
	text_ = null;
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
	text_ = null;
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
	text_ = null;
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
	text_ = null;
    }

    String string_;
    int xBase_;
    int x_;
    int yBase_;
    int y_;
    int placement_;
    Color color_;
    Font font_;
    DeviceText text_;
    /**
     * Together with oldy_, this is the position text_ was built at. It is valid only while text_
     * is non-null.
     */
    int oldx_;
    int oldy_;
}
