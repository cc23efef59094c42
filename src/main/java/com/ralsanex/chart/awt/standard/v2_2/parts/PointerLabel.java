package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Text2DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A PointerLabel is a simple kind of Text2DDrawable that can be the
 * component of labeling in the graph package.
**/

public class PointerLabel extends Text2DDrawable
   {

   Point3D     pointerEnd_;
   Line3D      line_;
   Color       pointerColor_;

   /**
    * Create a simple PointerLabel that can be added to a Chart.
    * @param label  String that is the Label String for this PointerLabel.
    */
   public PointerLabel(String label, Point3D pointerEnd, Point3D labelEnd,
      Color pointerColor, Color labelColor, Font labelFont)
      {

      // Justification 1 is passed as the starting value; drawOn resets it from the projected
      // geometry on every draw.
      super(label, labelEnd, 1, labelFont, labelColor);

      pointerEnd_ = pointerEnd;
      line_ = new Line3D(pointerEnd, labelEnd);
      pointerColor_ = pointerColor;

      }

   /**
    * Create a simple PointerLabel that can be added to a Chart.
    * @param label  String that is the Label String for this PointerLabel.
    */
   public PointerLabel(String label, Point3D pointerEnd, Point3D labelEnd)
      {

      this(label, pointerEnd, labelEnd, Color.black, Color.black, null);

      }

   /**
    * Transform a PointerLabel by translating, rotating, scaling or
    * composing Transform3D objects.
    * New version of transform that creates a new PointerLabel.
    * @see com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D
    */
   public PointerLabel transform(Transform3D transform)
      {
      
      // A new label is returned and this one stays unchanged; only the two endpoints are
      // transformed, while colours and font carry over.
      return(new PointerLabel(
         getText(),
         transform.transform(pointerEnd_),
         transform.transform(getOrigin()),
         pointerColor_, getColor(), getFont()));

      }

   private double abs(double a)
      {
      
      if (a < 0.0) return(-a);
      return(a);

      }

   /**
    * Draw the PointerLabel object in the Transform3D associated with
    * this canvas (and associated graphics).
    * @see com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D
    */
   public void drawOn(Canvas3D canvas, Graphics g)
      {

      // Start by drawing the defined Line. This will always fully define the visible location.
      // The label is projected to the location, and then the anchor Point of the text is set
      // either left or right based on whether or not the projected X position of this location
      // is to the left of the Text, or above or below it when the Y distance is larger.

      canvas.drawLine(line_, g, pointerColor_);

      // The decision is made in screen space, so it follows the current view rotation.
      Point3D p1 = canvas.project(pointerEnd_);
      Point3D p2 = canvas.project(getOrigin());
      // The text anchor is placed on the side facing away from the pointer: 2 when the pointer is
      // to the left, otherwise 1.
      if (p1.X() < p2.X()) setJustification(2);
      else setJustification(1);
      // When the vertical gap is larger than the horizontal one, the anchor is set from the
      // vertical direction instead, choosing 0 or 3.
      if (p1.Y() < p2.Y() && abs(p2.Y()-p1.Y()) > abs(p2.X()-p1.X()))
         {
         setJustification(0);
         }
      else if (p1.Y() > p2.Y() && abs(p2.Y()-p1.Y()) > abs(p2.X()-p1.X()))
         {
         setJustification(3);
         }
      super.drawOn(canvas, g);
      
      }

   }

/* End of PointerLabel.java */
