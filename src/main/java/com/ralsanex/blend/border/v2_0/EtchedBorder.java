package com.ralsanex.blend.border.v2_0;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A concrete implementation of a border that gives the appearance of the
 * border being etched into the plane of the component or of the border
 * being embossed into the plane of the component.
 *
 * @see Border
 * @see RoundedBorder
 * @see ThreeDBorder
 */
public class EtchedBorder extends ThreeDBorder {

    public EtchedBorder() {
    }

    /**
     * Builds the default border and then picks raised (embossed) or sunken (etched) drawing.
     */
    public EtchedBorder( boolean bRaised ) {
        this();
        setRaised( bRaised );
    }

    public void paint( Graphics g, Rectangle rect ) {
        // save old color and do superclass painting
        Color c = g.getColor();
        super.paint( g, rect );

        // x,y,width, and height do not take the size of the border into
        // consideration
        int thickness = getThickness();
        int width = rect.width;
        int height = rect.height;
        int y = rect.y;
        int x = rect.x;

        if( isRaised() ) {
            // prepare the border painting strategy.  first paint the
            // shadow outline
            g.setColor( getShadowColor() );
            // Each pass shifts the shadow outline one pixel inward and down, so thickness passes
            // stack into a band; the reflection line then sits over its upper-left pixel.
            for( int ii = 0; ii < thickness; ++ii )
                drawFromLightSource( g, x+ii+1, y+ii+1, x + width - thickness - 1, y + height - thickness - 1 );

            // paint the reflection lines
            g.setColor( getReflectionColor() );
            drawShadowedEdges( g, x+1, y+1, x + width - thickness - 1, y + height - thickness - 1 );
        } else {
            // prepare the border painting strategy.  first paint the
            // reflection outline
            g.setColor( getReflectionColor() );
            // The reflection outline is drawn once, inset by the full thickness, and the shadow
            // loop below overdraws the outer band.
            drawFromLightSource( g, x+thickness, y+thickness, x + width - thickness - 1, y + height - thickness - 1 );

            // paint the shadow lines
            g.setColor( getShadowColor() );
            for( int ii = 0; ii < thickness; ++ii )
                drawShadowedEdges( g, x+ii, y+ii, x + width - ii - 2, y + height - ii - 2 );
        }
        // Restores the caller's color, which was changed for the border lines.
        g.setColor( c );
    }

    public Insets getInsets( Rectangle rect ) {
        // The arc is scaled from the width less thickness and origin; half of it is the corner
        // radius. Backing off by radius over root two puts the inset where the arc's 45-degree
        // point lies, e.g. dx=20 gives x=14, so insetsLeft = 6 + thickness + 1.
        int dx = getArcLength( rect.width  - getThickness() - rect.x ) / 2;
        int dy = getArcLength( rect.height - getThickness() - rect.y ) / 2;
        int d = Math.min( dx, dy );
        int x = ( int )( d / Math.sqrt( 2 ) );

        // The extra pixel here, absent in FlatBorder, leaves room for the one-pixel offset the
        // etched lines are drawn with.
        int insetsTop = dy - x + getThickness() + 1;
        int insetsBottom = insetsTop;
        int insetsLeft  = dx - x + getThickness() + 1;
        int insetsRight = insetsLeft;
        return new Insets( insetsTop, insetsLeft, insetsBottom, insetsRight );
    }
}
