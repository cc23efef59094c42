/*
 * SplitterBar models a straight splitter bar between points p1 and p2, with a thickness of width
 * pixels centred on that line, and paints it in system colours. paint fills the band, draws a
 * highlight and a shadow edge by orientation, then asks the linked sister bar to repaint its
 * interior over it. contains, containsx and containsy test coordinates against the segment's box
 * widened by half the width; they assume p1 is above or left of p2.
 */
package com.ralsanex.blend.splitter.v2_0;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;

public class SplitterBar 
{
    public Point p1;
    public Point p2;
    /**
     * Thickness in pixels; halves use integer division, so a width of 5 reaches 2 pixels to each
     * side.
     */
    public int width;
    /**
     * Holds HORIZONTAL or VERTICAL; paint and paintFill read it to pick the drawing routine.
     */
    public int type;
    public int dockedat;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    /**
     * Bar whose interior paint redraws after this one; null means there is none.
     */
    protected SplitterBar sister;
    
    /**
     * Set the sister property.
     *
     * @param s A reference to the associated splitter.
     */
    public void setSister( SplitterBar s ){
        this.sister = s;
    }
    
    protected boolean m_bDocked;

    public void setDocked( boolean b ){
        m_bDocked = b;
    }
    
    public boolean getDocked(){
        return m_bDocked;
    }
    
    /**
     * Points are stored by reference, so moving the given Point objects moves the bar; it starts
     * undocked with dockedat 0.
     */
    public SplitterBar( Point po1, Point po2, int w, int t ) 
    {
	this.p1 = po1;
	this.p2 = po2;
	this.width = w;
	this.type = t;
		
	this.m_bDocked = false;
	this.dockedat = 0;
    }
	
    public void paint( Graphics g ){
        g.setColor( SystemColor.control );
	int x = (int)p1.getX() - width/2;
	int y = (int)p1.getY() - width/2;
	int w = (int)p2.getX() - (int)p1.getX() + width/2;
	int h = (int)p2.getY() - (int)p1.getY() + width/2;
	// Only type 0 paints horizontally; any other value paints vertically.
	if( type == 0 )
	    paintHorizontal( g );
	else
	    paintVertical( g );
	// Runs after this bar is drawn, so the sister's interior lies on top.
	if( sister != null )
	    sister.paintFill( g );
    }
    
    public void paintFill( Graphics g ){
	if( type == this.VERTICAL  ){
	    paintVerticalFill( g );
	}else{
	    paintHorizontalFill( g );
	}
    }
    
    private void paintVerticalFill( Graphics g ){
	    int x1 = 0;
	    int y1 = 0;
	    int x2 = 0;
	    int y2 = 0;
	    
	    // With p1.x 100 and width 6 the fill spans x 99 to 102, leaving the highlight at 98 and
	    // the edge at 103 visible.
	    x1 = (int)p1.getX()-width/2+2;
	    g.setColor( SystemColor.control );
	    g.fillRect( x1, (int)p1.getY(), width-2, (int)p2.getY() - (int)p1.getY() );
	    
    }
    
    public void paintHorizontalFill( Graphics g ) {
	    int x1 = 0;
	    int y1 = 0;
	    int x2 = 0;
	    int y2 = 0;
	    
	    x1 = (int)p1.getX();
	    int w = (int)p2.getX() - (int)p1.getX();
	    g.setColor( SystemColor.control );
	    g.fillRect( x1, (int)p1.getY()-width/2+2, w, width-2 );

    }

    public void paintVertical( Graphics g ){
	    int x1 = 0;
	    int y1 = 0;
	    int x2 = 0;
	    int y2 = 0;
	    
	    x1 = (int)p1.getX()-width/2;
	    g.setColor( SystemColor.control );
	    g.fillRect( x1, (int)p1.getY(), width, (int)p2.getY() - (int)p1.getY() );
	    // The highlight sits one pixel inside the left edge and is drawn only when width exceeds
	    // 2.
	    if( width > 2 ){
	      x1 = (int)p1.getX()-width/2+1;
	      x2 = x1;
	      y1 = (int)p1.getY();
	      y2 = (int)p2.getY();
	      g.setColor( SystemColor.controlLtHighlight );
	      g.drawLine( x1, y1, x2, y2 );
	    }
	    // The shadow falls at p1.x plus half the width, so x 103 for p1.x 100 and width 6.
	    x1 = (int)p1.getX()+width/2;
	    x2 = x1;
	    g.setColor( SystemColor.controlShadow );
	    g.drawLine( x1, y1, x2, y2 );
	    
    }

    public void paintHorizontal( Graphics g ) {
	    int x1 = 0;
	    int y1 = 0;
	    int x2 = 0;
	    int y2 = 0;
	    
	    x1 = (int)p1.getX();
	    int w = (int)p2.getX() - (int)p1.getX();
	    g.setColor( SystemColor.control );
	    g.fillRect( x1, (int)p1.getY()-width/2, w, width );
	    if( width > 2 ){
	      x1 = (int)p1.getX();
	      x2 = (int)p2.getX();
	      y1 = (int)p1.getY()-width/2+1;
	      y2 = y1;
	      g.setColor( SystemColor.controlLtHighlight );
	      g.drawLine( x1, y1, x2, y2 );
	    }
	    // With p1.y 50 and width 6 the highlight is at y 48 and the shadow at 53.
	    y1 = y1 + width-1;
	    g.setColor( SystemColor.controlShadow );
	    g.drawLine( x1, y1, x2, y1 );
	    
	    x1 = (int)p1.getX();
	    w = (int)p2.getX() - (int)p1.getX();
	    g.setColor( SystemColor.control );
	    g.fillRect( x1, (int)p1.getY()-width/2+2, w, width-2 );

    }

    /**
     * Bounds are inclusive; with width 6, p1 (100,10) and p2 (100,200), x must lie in 97 to 103
     * and y in 7 to 203.
     */
    public boolean contains( int x, int y ) {
	int x1 = (int)p1.getX() - width/2;
	int y1 = (int)p1.getY() - width/2;
	int x2 = (int)p2.getX() + width/2;
	int y2 = (int)p2.getY() + width/2;
	if( x < x1 )
	    return false;
	if( x > x2 )
	    return false;
	if( y < y1 )
	    return false;
	if( y > y2 )
	    return false;
	return true;
    }

    public boolean containsx( int x ) {
	int x1 = (int)p1.getX() - width/2;
	int x2 = (int)p2.getX() + width/2;
	if( x < x1 )
	    return false;
	if( x > x2 )
	    return false;
	return true;
    }
    public boolean containsy( int y ) {
	int y1 = (int)p1.getY() - width/2;
	int y2 = (int)p2.getY() + width/2;
	if( y < y1 )
	    return false;
	if( y > y2 )
	    return false;
	return true;
    }
}
