package com.ralsanex.widgets.graphics.v1_0;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Methods for drawing lines
 *
 */
public class Line {


	/**
	 * Paint a line. Only horizontal and vertical lines are painted.
	 *
	 * @param g          Graphics to paint to.
	 * @param beginPoint First end point.
	 * @param endPoint   Second end point.
	 * @param dotted     If true, paint the line dotted (every 2nd pixel)
	 */
	public static void paint( Graphics g, Point beginPoint, Point endPoint, boolean dotted ) {

		// Unpacks the points and hands them to the int version, so the same rule applies: a line
		// that is neither horizontal nor vertical draws nothing.
		paint( g, beginPoint.x, beginPoint.y, endPoint.x, endPoint.y, dotted );
	}

	/**
	 * Paint a line. Only horizontal and vertical lines are painted.
	 *
	 * @param g        Graphics to paint to.
	 * @param x1       First end point x-cord.
	 * @param y1       First end point y-cord.
	 * @param x2       Second end point x-cord.
	 * @param y2       Second end point y-cord.
	 * @param dotted   If true, paint the line dotted (every 2nd pixel)
	 */
	public static void paint( Graphics g, int x1, int y1, int x2, int y2, 
									  boolean dotted ) {
		
		// Any other slope falls through both branches and nothing is painted; a single point with
		// equal ends counts as vertical.
		if( x1 == x2 ) {
			
			// Vertical line
			
			if( y1 > y2 ) {
				
				// Swaps the end points so y1 <= y2 and the loop below can count upward.
				int tempx = x1;
				int tempy = y1;
				x1 = x2;
				y1 = y2;
				x2 = tempx;
				y2 = tempy;
				
			}
			
			if( dotted ) {
				
				// Dots are placed on even rows only.
				
				if( y1 % 2 != 0 ) {
					// Lines up the first dot with an even row, so two dotted lines drawn next to
					// each other share one dot pattern; for example, y1 = 3 starts at 4.
					y1++;
				}
				
				// Each dot is a one-pixel drawLine; if y2 is odd, the last dot lands on y2 - 1.
				for( int i=y1; i<=y2; i=i+2 ) {
					g.drawLine( x1, i, x1, i );
				}
			} else {
				g.drawLine( x1, y1, x2, y2 );
			}
		} else if( y1 == y2 ) {
			
			// Horizontal line
			
			if( x1 > x2 ) {
				
				// Swaps the end points so x1 <= x2 before the dot loop.
				int tempx = x1;
				int tempy = y1;
				x1 = x2;
				y1 = y2;
				x2 = tempx;
				y2 = tempy;
				
			}
			
			if( dotted ) {
				
				// Dots are placed on even columns only.
				
				if( x1 % 2 != 0 ) {
					// Same even-column rule as for vertical lines; for example, x1 = 5 starts at
					// 6.
					x1++;
				}
				
				for( int i=x1; i<=x2; i=i+2 ) {
					g.drawLine( i, y1, i, y1 );
				}
			} else {
				g.drawLine( x1, y1, x2, y2 );
			}
		}
	}
}
