package com.ralsanex.blend.border.v2_0;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A concrete implementation of a border that provides a flat rounded
 * rectangle stroked in getBorderColor.  The outline can be done with a
 * solid stroke or duplicated lines in its stroking process (thickness).
 *
 * @see Border
 * @see RoundedBorder
 */
public class FlatBorder extends RoundedBorder {

    public FlatBorder() {
    }

    public void paint( Graphics g, Rectangle rect ) {
        Color c = g.getColor();
        g.setColor( getBorderColor() );

        int width = 0;
        int height = 0;
        int y = 0;
        int x = 0;
        int x2 = 0;
        int y2 = 0;
        // run through the loop enough times to get each line painted
        for( int ii = 0; ii < getThickness(); ++ii ) {
            // calculate the offset with which we paint the rectangle.
            width  = rect.width  - 2 * ii - 1;
            height = rect.height - 2 * ii - 1;
            // start painting on the left edge
            x = rect.x + ii;
            y = rect.y + ii;
            g.drawRoundRect( x, y, width, height,
                             getArcLength( width ),
                             getArcLength( height ) );
        }
        // finish by filling the background color in with this faux-rounded
        // border
        g.setColor( getBackground() );
        // Uses the innermost rectangle from the loop; with thickness zero the loop never runs and
        // the fill starts at (1,1) with width and height -1.
        g.fillRoundRect(x+1, y+1, width-1, height-1, getArcLength(width-2), getArcLength(height-2));
        g.setColor( c );
    }

    public Insets getInsets( Rectangle rect ) {
        int dx = getArcLength( rect.width  - getThickness() - rect.x ) / 2;
        int dy = getArcLength( rect.height - getThickness() - rect.y ) / 2;
        int d = Math.min( dx, dy );
        int x = ( int )( d / Math.sqrt( 2 ) );

        // Same 45-degree corner inset as EtchedBorder, without the extra pixel.
        int insetsTop = dy - x + getThickness();
        int insetsBottom = insetsTop;
        int insetsLeft  = dx - x + getThickness();
        int insetsRight = insetsLeft;
        return new Insets( insetsTop, insetsLeft, insetsBottom, insetsRight );
    }
}
