/*
 * Places a box of a given size inside a space. The anchor point is a fraction of the space's size
 * plus a fixed pixel offset. The placement constant decides whether the box's near edge, far edge
 * or center sits on that anchor. left and top return the box's upper-left corner.
 */
package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.Serializable;

// begin RelativePosition

public class RelativePosition implements RelativePlacement, Serializable
{
    double xFraction_;
    double yFraction_;
    int xAbsolute_;
    int yAbsolute_;
    int placement_;

    public RelativePosition(double xf, double yf, int xa, int ya, int p)
    {
          xFraction_ = xf;
          yFraction_ = yf;
          xAbsolute_ = xa;
          yAbsolute_ = ya;
          placement_ = p;
          // An unknown placement is only reported here, not rejected; left and top then center the
          // box on both axes.
          switch (placement_)
          {
          case BELOW:
          case LEFT_OF:
          case RIGHT_OF:
          case ABOVE:
          case ABOVE_AND_RIGHT_OF:
          case ABOVE_AND_LEFT_OF:
          case BELOW_AND_RIGHT_OF:
          case BELOW_AND_LEFT_OF:
              break;
          default:
              System.err.println("RelativePosition: bad position argument");
          }
    }

    public double getXFraction(){return xFraction_;}
    public double getYFraction(){return yFraction_;}
    public int getXAbsolute(){return xAbsolute_;}
    public int getYAbsolute(){return yAbsolute_;}
    public int getPlacement(){return placement_;}

    /**
     * For example, with xFraction 0.5, spacewidth 200, selfwidth 40 and xAbsolute 3, RIGHT_OF
     * gives 103, LEFT_OF gives 63, and ABOVE or BELOW gives 83.
     */
    public int left(int spacewidth, int selfwidth)
    {
          switch(placement_)
          {
          case RIGHT_OF: // left-aligned placements
          case ABOVE_AND_RIGHT_OF:
          case BELOW_AND_RIGHT_OF:
              // Adding .5 before the int cast rounds non-negative results to the nearest pixel;
              // negative results truncate toward zero instead, so -2.7 becomes -2.
              return (int)(xFraction_*spacewidth + xAbsolute_ + .5);
          case LEFT_OF: // right-aligned placements
          case ABOVE_AND_LEFT_OF:
          case BELOW_AND_LEFT_OF:
              return (int)(xFraction_*spacewidth - selfwidth + xAbsolute_ + .5);
          default:
              return (int)(xFraction_*spacewidth - selfwidth/2.0 + xAbsolute_ + .5);
          }
    }

    /**
     * Mirrors left: BELOW puts the box's top on the anchor, ABOVE puts its bottom there, and
     * LEFT_OF or RIGHT_OF center it vertically.
     */
    public int top(int spaceheight, int selfheight)
    {
          switch(placement_)
          {
          case BELOW: // top-aligned placements
          case BELOW_AND_RIGHT_OF:
          case BELOW_AND_LEFT_OF:
              return (int)(yFraction_*spaceheight + yAbsolute_ + .5);
          case ABOVE: // bottom-aligned placements
          case ABOVE_AND_RIGHT_OF:
          case ABOVE_AND_LEFT_OF:
              return (int)(yFraction_*spaceheight - selfheight + yAbsolute_ + .5);
          default:
              return (int)(yFraction_*spaceheight - selfheight/2.0 + yAbsolute_ + .5);
         }
    }

}
//end RelativePosition
