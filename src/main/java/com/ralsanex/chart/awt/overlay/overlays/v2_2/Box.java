/*
 * Draws a rectangle placed by an offset from the left or right edge and the top or bottom of the
 * data area, which the user can drag once listenTo has hooked it to a chart. Each addTo first
 * resolves the position through any chain of OffsetBase objects into lastX_ and lastY_, then draws
 * the fill and border there. Mouse presses are tested against that last drawn position. Each drag
 * step moves x_ and y_ by the pointer's movement and calls update on the chart.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceRectangle;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.standard.v2_2.ChartLite;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class Box extends MouseAdapter
  implements ChartOverlay, MouseMotionListener, OffsetBase,
  BaseConstants, RelativePlacement
{
  public Box(int xBase, int x, int yBase, int y, int width, int height,
	     Color border, Color background)
  {
    xBase_  = xBase;
    yBase_  = yBase;
    x_      = x;
    lastX_  = x;
    y_      = y;
    lastY_  = y;
    width_  = width;
    height_ = height;

    placement_ = BELOW_AND_RIGHT_OF;

    border_     = border;
    background_ = background;
  }

  public void addTo(ChartGraphics cg,
		    DataModel data,
		    int base,
		    int left,
		    int right,
		    int offset, int columnWidth,
		    ParameterCalculator params1, ParameterCalculator params2)
  {
    calcPosition(cg,data,base,left,right,offset,columnWidth,params1,params2);
    drawBox(cg);
  }

  protected void calcPosition(ChartGraphics cg,
			      DataModel data,
			      int base,
			      int left,
			      int right,
			      int offset, int columnWidth,
			      ParameterCalculator params1,
			      ParameterCalculator params2)
  {
    int
      xBase = xBase_,  ox = x_,
      yBase = yBase_,  oy = y_;

    OffsetBase baseObject = baseObject_;

    // Offsets add up along the chain, while the base kinds come from the last object reached: a
    // box at x 5 on a base with x 10 and a RIGHT x base lands at right + 15.
    while (baseObject != null)
    {
      ox      += baseObject.getX();
      oy      += baseObject.getY();
      xBase    = baseObject.getXBase();
      yBase    = baseObject.getYBase();

      baseObject = baseObject.getOffsetBase();
    }

    lastX_ = calcX(xBase, ox, left, right);
    lastY_ = calcY(yBase, oy, base, params1, params2);
  }

  private int calcX(int xBase, int ox, int left, int right)
  {
    switch (xBase)
    {
    case LEFT: // relative to the left edge
      return left + ox;

    case RIGHT: // relative to the right edge
      return right + ox;

    default:
      return ox;
    }
  }

  private int calcY(int yBase, int oy, int base,
		    ParameterCalculator params1, ParameterCalculator params2)
  {
    switch (yBase)
    {
    case TOP: // relative to the top of the data area
    {
      int scale1Intervals = params1.getHighIncrement() - params1.getLowIncrement();
      int scale2Intervals = params2.getHighIncrement() - params2.getLowIncrement();

      // The scale with more increment steps between its low and high marks is the one used to find
      // the top.
      ParameterCalculator params = 
        scale1Intervals > scale2Intervals ? params1 : params2;

      int lowIncrement  = params.getLowIncrement();
      int highIncrement = params.getHighIncrement();
      int pixelsPerIncrement = params.getPixelsPerIncrement();

      // With low 0, high 5, 20 pixels per increment and base 300, the top is at 200.
      int top = base - (highIncrement - lowIncrement)*pixelsPerIncrement;
      return oy + top;
    }

    case BOTTOM: // relative to the base line
      return oy + base;

    default:
      return oy;
    }
  }

  protected void drawBox(ChartGraphics cg)
  {
    // The fill goes first so the border is drawn over it.
    if (!isTransparent_)
    {
      cg.add2DDrawable(
        new DeviceFilledRectangle(lastX_,lastY_,width_,height_,background_));
    }

    if (hasBorder_)
    {
      cg.add2DDrawable(new DeviceRectangle(lastX_,lastY_,width_,height_,border_));
    }
  }

  public int getItemWidth()
  {
    return 0;
  }

  /**
   * Strict comparisons leave out the edge rows and columns, so a press exactly on the edge does
   * not start a drag.
   */
  private boolean isInside(Point point)
  {
    return
      point.x > lastX_ && point.x < lastX_ + width_ &&
      point.y > lastY_ && point.y < lastY_ + height_;
  }

  /**
   * Listeners come off the previous chart first, so switching charts leaves none on the old one;
   * passing null detaches the box.
   */
  public void listenTo(ChartLite chart)
  {
    if (chart_ != null)
    {
      chart_.removeMouseMotionListener(this);
      chart_.removeMouseListener(this);
    }
    
    chart_ = chart;

    if (chart != null)
    {
      chart.addMouseMotionListener(this);
      chart.addMouseListener(this);
    }
  }

  public void mousePressed(MouseEvent event)
  {
    start_  = event.getPoint();
    active_ = isInside(start_);
  }

  public void mouseReleased(MouseEvent event)
  {
    active_ = false;
  }

  public void mouseDragged(MouseEvent event)
  {
    if (active_)
    {
      Point here = event.getPoint();
      setX(x_ + here.x - start_.x);
      setY(y_ + here.y - start_.y);
      // Resetting the start point makes each drag event move the box only by the distance since
      // the previous event.
      start_ = here;
      
      // chart_ is set by listenTo, which is also what registers this listener for these events.
      chart_.update();
    }
  }

  public void mouseMoved(MouseEvent event)
  {
  }

  public Color getBackground()
  {
    return background_;
  }

  public void setBackground(Color background)
  {
    background_ = background;
  }

  public Color getBorder()
  {
    return border_;
  }

  public void setBorder(Color border)
  {
    border_ = border;
  }

  public boolean getHasBorder()
  {
    return hasBorder_;
  }

  public void setHasBorder(boolean hasBorder)
  {
    hasBorder_ = hasBorder;
  }

  public int getHeight()
  {
    return height_;
  }

  public void setHeight(int height)
  {
    height_ = height;
  }

  public boolean getIsTransparent()
  {
    return isTransparent_;
  }

  public void setIsTransparent(boolean isTransparent)
  {
    isTransparent_ = isTransparent;
  }

  public OffsetBase getOffsetBase()
  {
    return baseObject_;
  }

  public void setOffsetBase(OffsetBase base)
  {
    baseObject_ = base;
  }

  public OffsetBase getSelfAsOffsetBase()
  {
    return this;
  }

  public void setSelfAsOffsetBase(OffsetBase self)
  {
  }

  public int getWidth()
  {
    return width_;
  }

  public void setWidth(int width)
  {
    width_ = width;
  }

  public int getX()
  {
    return x_;
  }

  public void setX(int x)
  {
    x_ = x;
  }

  public int getXBase()
  {
    return xBase_;
  }

  public void setXBase(int base)
  {
    xBase_ = base;
  }

  public int getY()
  {
    return y_;
  }

  public void setY(int y)
  {
    y_ = y;
  }

  public int getYBase()
  {
    return yBase_;
  }

  public void setYBase(int base)
  {
    yBase_ = base;
  }

  //-----------------------------------
  
  private OffsetBase
    baseObject_;

  private int
    xBase_, x_,
    yBase_, y_,
    width_, height_,
    placement_;

  /**
   * Hold the position resolved by the last calcPosition call; drawing and hit testing both use it,
   * and subclasses can read it.
   */
  protected int
    lastX_, lastY_;

  private Color
    border_,
    background_;

  private boolean
    active_ = false;

  private Point 
    start_;

  private ChartLite
    chart_;

  /**
   * A new box draws an opaque fill and a border until these are changed.
   */
  private boolean
    isTransparent_ = false,
    hasBorder_ = true;
}
