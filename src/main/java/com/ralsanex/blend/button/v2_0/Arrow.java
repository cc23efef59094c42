/*
 * Arrow paints a small direction marker sized from the component's current size: a triangle
 * pointing up, down, left or right, or for FIRST and LAST a left or right triangle beside a bar
 * three pixels wide. drawButton chooses the start point and a triangle size of a quarter of the
 * height, then drawTriangle builds the shape from stacked lines. The color is picked from
 * isEnabled each time it paints, and every setter stores its value and calls repaint.
 */
package com.ralsanex.blend.button.v2_0;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

public class Arrow extends BBase implements Serializable {
    public Arrow() {
        this( LEFT );
    }

    public Arrow( int orientation ) {
        super( new Integer( orientation ) );
        m_nOrientation = orientation;
    }

    public void setOrientation( int orientation ) {
        m_nOrientation = orientation;
        repaint();
    }

    public int getOrientation() {
        return m_nOrientation;
    }

    public void setArrowColor( Color c ) {
        m_cEnabled = c;
        repaint();
    }

    public Color getArrowColor() {
        return m_cEnabled;
    }

    public void setDisableArrowColor( Color c ) {
        m_cDisabled = c;
        repaint();
    }

    public Color getDisableArrowColor() {
        return m_cDisabled;
    }

    public void drawButton( Graphics g, boolean selected ) {
        Dimension d = super.getSize();
        // An orientation that matches no case draws nothing, and the selected flag plays no part
        // in the shape.
        switch( m_nOrientation ) {
          case UP:
            // With a 40x20 component: start x = 20 - 5 = 15, y = 12, size 5, so the rows rise from
            // y=12 to y=8 and the widest row spans x 15..24.
            drawTriangle( g, d.width / 2 - d.height / 4, d.height * 5 / 8, d.height / 4, UP, isEnabled() );
            break;
          case DOWN:
            drawTriangle( g, d.width / 2 - d.height / 4, d.height * 3 / 8, d.height / 4, DOWN, isEnabled() );
            break;
          case LEFT:
            drawTriangle( g, d.width / 2 + d.height / 8, d.height / 4, d.height / 4, LEFT, isEnabled() );
            break;
          case RIGHT:
            drawTriangle( g, d.width / 2 - d.height / 8, d.height / 4, d.height / 4, RIGHT, isEnabled() );
            break;
          case FIRST:
            drawTriangle( g, d.width / 2 - 1, d.height / 4, d.height / 4, LEFT, isEnabled() );
            if( isEnabled() ) {
                g.setColor( m_cEnabled );
            } else {
                g.setColor( m_cDisabled );
            }
            // The bar covers the same rows as the triangle's base and is two columns right of the
            // triangle's start column.
            g.fillRect( d.width / 2 + 2, d.height / 4, 3, d.height / 2 );
            break;
          case LAST:
            drawTriangle( g, d.width / 2 + 1, d.height / 4, d.height / 4, RIGHT, isEnabled() );
            if( isEnabled() ) {
                g.setColor( m_cEnabled );
            } else {
                g.setColor( m_cDisabled );
            }
            g.fillRect( d.width / 2 - 4, d.height / 4, 3, d.height / 2 );
            break;
        }
    }

    private void drawTriangle( Graphics g, int x, int y, int size, int direction, boolean enabled ) {
        if( enabled ) {
            g.setColor( m_cEnabled );
        } else {
            g.setColor( m_cDisabled );
        }

        // Each pass moves one row toward the tip and trims one pixel from each end, so a base of
        // 2*size pixels narrows to 2.
        for( int jj = 0; jj < size; ++jj ) {
            switch( direction ) {
            case UP:
                g.drawLine( x+jj, y-jj, x+2*size-jj-1, y-jj );
                break;
            case DOWN:
                g.drawLine( x+jj, y+jj, x+2*size-jj-1, y+jj );
                break;
            case LEFT:
                g.drawLine( x-jj, y+jj, x-jj, y+2*size-jj-1 );
                break;
            case RIGHT:
                g.drawLine( x+jj, y+jj, x+jj, y+2*size-jj-1 );
                break;
            }
        }
    }

    /**
     * FIRST and LAST draw the LEFT and RIGHT triangles plus a bar.
     */
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int FIRST = 5;
    public static final int LAST = 6;

    public Color m_cEnabled  = Color.black;
    public Color m_cDisabled = Color.darkGray;

    int m_nOrientation;
}
