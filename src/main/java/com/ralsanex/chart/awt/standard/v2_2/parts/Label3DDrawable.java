/*
 * Holds 3D text as Line3D segments copied out of a Vector into an array and draws each one in a
 * single colour.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class is for drawing 3D text.  The text is composed of a number of
 * lines held in the lines_ array.
 */
class Label3DDrawable implements Drawable, Serializable
{
  Line3D[] lines_;
  Color color_;
  
  /**
   * Every element must be a Line3D or the cast fails; the colour defaults to black.
   */
  public Label3DDrawable(Vector lines)
  {
    lines_ = new Line3D[lines.size()];
    for(int i = 0; i < lines_.length; i++) 
    {
      lines_[i] = (Line3D)lines.elementAt(i);
    }
    color_ = Color.black;
  }
  
  public Label3DDrawable(Vector lines, Color color)
  {
    lines_ = new Line3D[lines.size()];
    for(int i = 0; i < lines_.length; i++) 
    {
      lines_[i] = (Line3D)lines.elementAt(i);
    }
    color_ = color;
  }
  
  public void drawOn(Canvas3D canvas, Graphics g)
  {
    for (int i = 0; i < lines_.length; i++) 
    {
      canvas.drawLine(lines_[i], g, color_);
    }
  }
  /**
   * Each entry is replaced by its transformed line, so the drawable itself moves and later drawOn
   * calls use the new positions.
   */
  public void transform(Transform3D transform) 
  {
    for(int i = 0; i < lines_.length; i++) 
    {
      lines_[i] = lines_[i].transform(transform);
    }
  }
}
