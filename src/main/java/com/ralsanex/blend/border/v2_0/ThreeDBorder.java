package com.ralsanex.blend.border.v2_0;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A concrete implementation of a border that looks raised above or sunken
 * into the plane of the component: the edges that face the light source are
 * drawn in one colour and the shadowed edges in the other.
 *
 * @see Border
 * @see RoundedBorder
 * @see EtchedBorder
 */
public class ThreeDBorder extends RoundedBorder {

    public ThreeDBorder() {
    }

    public void setRaised( boolean bRaised ) {
        m_bRaised = bRaised;
    }

    public boolean isRaised() {
        return m_bRaised;
    }

    public void setShadowColor( Color color ) {
        m_colShadow = color;
    }

    public Color getShadowColor() {
        return m_colShadow;
    }

    public void setReflectionColor( Color color ) {
        m_colReflection = color;
    }

    public Color getReflectionColor() {
        return m_colReflection;
    }

    /**
     * Fills the area with the background colour, then draws thickness lines on each edge: raised
     * lights the top and left edges with the reflection colour, sunken shades them.
     */
    public void paint( Graphics g, Rectangle rect ) {
        // The caller's colour is saved here and restored after painting.
        Color c = g.getColor();
        g.setColor( getBackground() );
        g.fillRoundRect( rect.x, rect.y, rect.width, rect.height,
                         getArcLength( rect.width ), getArcLength( rect.height ) );

        // x2 and y2 are the last pixels inside the area: x 0 and width 10 give x2 = 9.
        int x2 = rect.x + rect.width - 1;
        int y2 = rect.y + rect.height - 1;
        // Each pass draws one pixel further in on every side, so thickness 2 draws the outer ring
        // and then the ring one pixel inside it.
        for( int ii = 0; ii < getThickness(); ++ii ) {
            g.setColor( isRaised() ? getReflectionColor() : getShadowColor() );
            drawFromLightSource( g, rect.x + ii, rect.y + ii, x2 - ii, y2 - ii );
            g.setColor( isRaised() ? getShadowColor() : getReflectionColor() );
            drawShadowedEdges( g, rect.x + ii, rect.y + ii, x2 - ii, y2 - ii );
        }
        g.setColor( c );
    }

    /**
     * The insets equal the thickness on all four sides, matching the rings that paint draws.
     */
    public Insets getInsets( Rectangle rect ) {
        int t = getThickness();
        return new Insets( t, t, t, t );
    }

    /**
     * Draws the top and left edges of the rectangle with corners (x1,y1) and (x2,y2).
     */
    void drawFromLightSource( Graphics g, int x1, int y1, int x2, int y2 ) {
        // Top edge first, then the left edge; both start at the corner (x1,y1).
        g.drawLine( x1, y1, x2, y1 );
        g.drawLine( x1, y1, x1, y2 );
    }

    /**
     * Draws the bottom and right edges of the rectangle with corners (x1,y1) and (x2,y2).
     */
    void drawShadowedEdges( Graphics g, int x1, int y1, int x2, int y2 ) {
        g.drawLine( x1, y2, x2, y2 );
        g.drawLine( x2, y1, x2, y2 );
    }

    boolean m_bRaised = true;
    Color m_colShadow = Color.darkGray;
    Color m_colReflection = Color.white;
}
