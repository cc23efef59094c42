package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * A class which adds support for 3 dimensional drawing to a Canvas.
 * This class is designed to be used in conjuction with Drawables. The
 * addDrawable method is used to attach drawables to a Canvas3D. The
 * drawables are then stored in order, and drawn into the Canvas3D in
 * that order. Canvas3D also has methods to rotate the Canvas's view about
 * various axes. Support for clickable objects on the Canvas is 
 * also provided via the ClickableDrawable interface and the addClickable()
 * method.
 *
 * @see Drawable
 **/
public class Canvas3D extends Canvas implements MouseListener {

  /**
   * rotation of the view about the Y axis
   */
  double rotation_;

  /**
   * tilt of the view above or below the horizon
   */
  double tilt_;

  /**
   * distance of the viewer from the origin
   */
  double distance_;

  /**
   * current transformation information used to transform objects from world
   * coordinates
   */
  Transform3D viewTransform;

  Transform3D perspectiveTransform;

  int w_;

  int h_;

  Vector clickables_;

  /**
   * horizontal scale from projected units to pixels
   */
  double sx2D_ = 50.0;

  /**
   * vertical scale from projected units to pixels
   */
  double sy2D_ = 50.0;

  int panX_;

  int panY_;

  double perDistance_ = 2.0;

  double shearFactor_ = 0.20;

  double shearX_ = shearFactor_;

  double shearY_ = shearFactor_;

  int border3D_;

  Dimension preferredSize_ = new Dimension(300, 250);

  boolean aspectPreservation_ = true;

  double aspect_;

  double sWidth_;

  double sHeight_;

  private transient Drawable[] drawables_;

  private transient int drawCount_;

  private transient int drawMax_ = 2500;

  /**
   * Create a Canvas3D, setting viewing parameters to defaults.
   */
  public Canvas3D() {
    // Builds viewTransform and perspectiveTransform before any drawing; the size is usually 0x0
    // here, so aspect_ may be NaN until the first resize.
    setView(0.0, 0.0, 3.0);
    w_ = getSize().width;
    h_ = getSize().height;
    aspect_ = ((double) w_) / h_;
    sWidth_ = w_ / sx2D_;
    sHeight_ = h_ / sy2D_;

    drawCount_ = 0;
    drawMax_ = 2500;
    // Starts with room for 2500 drawables; addDrawable doubles the array when it fills.
    drawables_ = new Drawable[drawMax_];
    for (int i = 0; i < drawMax_; i++) {
      drawables_[i] = null;
    }
    clickables_ = new Vector();
    addMouseListener(this);
  }

  /**
   * set the perspective transformation used when drawing onto this Canvas using
   * the current perspective viewing distance.
   */
  public void setPerspective() {
    perspectiveTransform = Transform3D.perspective(perDistance_);
  }

  /**
   * set the perspective transformation used when drawing onto this Canvas using
   * the given viewing distance.
   */
  public void setPerspective(double viewDist) {
    perDistance_ = viewDist;
    perspectiveTransform = Transform3D.perspective(viewDist);
  }

  /**
   * set the shear transformation used when drawing onto this Canvas using the
   * current shear factor.
   */
  public void setShear() {
    // Replaces the perspective projection with a shear projection; setShear and setPerspective
    // overwrite each other.
    perspectiveTransform = Transform3D.shear(shearFactor_);
  }

  /**
   * set the shear transformation used when drawing onto this Canvas using the
   * given shear factor.
   */
  public void setShear(double shearFactor) {
    shearY_ = shearFactor;
    shearX_ = shearFactor;
    shearFactor_ = shearFactor;
    perspectiveTransform = Transform3D.shear(shearFactor_);
  }

  /**
   * set the shear transformation used when drawing onto this canvas using the
   * given shear factors for x and y.
   */
  public void setShear(double shearX, double shearY) {
    shearX_ = shearX;
    shearY_ = shearY;
    perspectiveTransform = Transform3D.shear(shearX, shearY);
  }

  public double getShearX() {
    return shearX_;
  }

  public double getShearY() {
    return shearY_;
  }

  public void setSize(Dimension d) {
    setSize(d.width, d.height);
  }

  /**
   * Keeps w_ and h_ in step with the component size, since all projections centre on w_/2, h_/2.
   */
  public void setSize(int w, int h) {
    handleResize(w, h);
    super.setSize(w, h);
  }

  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    handleResize(width, height);
  }

  private void handleResize(int n_w, int n_h) {
    w_ = n_w;
    h_ = n_h;
    aspect_ = ((double) w_) / h_;
    sWidth_ = w_ / sx2D_;
    sHeight_ = h_ / sy2D_;
    preferredSize_ = new Dimension(n_w, n_h);
  }

  /**
   * Set all viewing parameters, rotation about the Y axis, tilt above or below
   * horizon, and distance from the object.
   * 
   * @param rotation
   *          rotation about the Y axis
   * @param tilt
   *          tilt above or below the horizon
   * @param distance
   *          distance from origin
   */
  public void setView(double rotation, double tilt, double distance) {
    rotation_ = rotation;
    tilt_ = tilt;
    distance_ = distance;
    setView();
  }

  private void setView() {
    // Tilt is applied after rotation about Y, then the scene is pushed distance_ along Z. This
    // also resets perspectiveTransform, discarding any shear previously set.
    Transform3D rotationTransform = Transform3D.product(Transform3D
        .rotateX(-tilt_), Transform3D.rotateY(rotation_));
    viewTransform = Transform3D.product(Transform3D.translate(0.0, 0.0,
        distance_), rotationTransform);
    perspectiveTransform = Transform3D.perspective(perDistance_);
  }

  /**
   * @return the current rotation about the Y axis
   */
  public double getRotation() {
    return rotation_;
  }

  /**
   * set the rotation about the Y axis, keeping other viewing parameters set to
   * their current values.
   */
  public void setRotation(double rotation) {
    rotation_ = rotation;
    setView();
  }

  /**
   * @return the current tilt, above or below the Y axis
   */
  public double getTilt() {
    return tilt_;
  }

  /**
   * set the tilt, above or below the Y axis, keeping other viewing parameters
   * set to their current values.
   */
  public void setTilt(double tilt) {
    tilt_ = tilt;
    setView();
  }

  /**
   * @return the current distance from the origin
   */
  public double getViewDistance() {
    return distance_;
  }

  /**
   * set the distance from the origin, keeping other viewing parameters set to
   * their current values.
   */
  public void setViewDistance(double distance) {
    distance_ = distance;
    setView();
  }

  /**
   * Passes a click to the topmost clickable drawable under the mouse.
   */
  public void mouseClicked(MouseEvent e) {
    int mx = e.getX();
    int my = e.getY();

    ClickableDrawable theTopClickable = getTopClickableAt(mx, my);

    if (theTopClickable != null) {
      theTopClickable.clicked(mx, my);
    }
  }

  /**
   * Method for telling which Clickable is on top a given point.
   * 
   * @return the top Clickable on (mx,my) or NULL otherwise.
   **/
  public ClickableDrawable getTopClickableAt(int mx, int my) {
    ClickableDrawable onTop = null;

    // Later entries win, so the most recently added clickable under the point counts as the top
    // one, matching draw order.
    for (int i = 0; i < clickables_.size(); i++) {
      // clickables_ stores indices into drawables_, not the objects; clear() resets both together
      // so the indices stay valid.
      ClickableDrawable aClickable = (ClickableDrawable) drawables_[((Integer) (clickables_
          .elementAt(i))).intValue()];
      if (aClickable.isOn(this, mx, my)) {
        onTop = aClickable;
      }
    }

    return onTop;
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public synchronized void addClickable(ClickableDrawable cd) {
    // Records drawCount_ before addDrawable increments it, so the stored index is the slot the
    // clickable will occupy.
    clickables_.addElement(new Integer(drawCount_));
    addDrawable(cd);
  }

  /**
   * Add a drawable to be attached to this Canvas. Drawables are drawn in the
   * order they were added. Drawables are never removed from a Canvas3D, but
   * the clear() method will remove all Drawables.
   * 
   * @param d
   *          drawable to be added
   */

  public synchronized void addDrawable(Drawable d) {
    // Lazily reallocates if the transient array was lost, for example after deserialization.
    if (drawables_ == null || drawables_.length == 0) {
      drawMax_ = 2500;
      drawables_ = new Drawable[drawMax_];
      for (int i = 0; i < drawMax_; i++) {
        drawables_[i] = null;
      }
      drawCount_ = 0;
    }
    // Growth doubles capacity: 2500 becomes 5000 on the 2501st add; existing entries keep their
    // indices.
    if (drawCount_ >= drawMax_) {
      Drawable[] oldDrawables = drawables_;
      drawMax_ *= 2;
      drawables_ = new Drawable[drawMax_];
      for (int i = 0; i < drawCount_; i++) {
        drawables_[i] = oldDrawables[i];
      }
      for (int i = drawCount_; i < drawMax_; i++) {
        drawables_[i] = null;
      }
    }
    drawables_[drawCount_++] = d;
  }

  /**
   * adds a 3D line to be drawn using the specified color
   */
  public void addLine(Line3D l, Color c) {
    addDrawable(new Line3DDrawable(l, c));
  }

  public void addMarkings(Markings3DDrawable m) {
    addDrawable(m);
  }

  /**
   * adds a 3D polygon. The attributes of the Polygon3D (Color, fill, outlines,
   * etc.) will be used when rendering
   * 
   * @see Polygon3D
   */
  public void addPolygon(Polygon3D poly) {
    addDrawable(new Polygon3DDrawable(poly));
  }

  /**
   * @return true if the polygon defined by the 3 specified corners is "back
   *         facing", i.e. not visible
   */
  public boolean backFacing(Point3D[] corners) {
    double[] xf = new double[3];
    double[] yf = new double[3];
    Point3D p3D_;

    for (int corner = 0; corner < 3; corner++) {
      p3D_ = perspectiveTransform.transform(viewTransform
          .transform(corners[corner]));

      xf[corner] = p3D_.X();
      yf[corner] = p3D_.Y();
    }

    // Z component of the cross product of the two edge vectors in screen space; negative means the
    // corners wind the other way and the face points away.
    double z = (yf[1] - yf[0]) * (xf[2] - xf[1]) - (xf[1] - xf[0])
        * (yf[2] - yf[1]);

    return (z < 0);
  }

  /**
   * Remove all the drawables from this Canvas.
   */
  public synchronized void clear() {
    for (int i = 0; i < drawCount_; i++) {
      drawables_[i] = null;
    }
    drawCount_ = 0;

    clickables_ = new Vector();
  }

  /**
   * draw the given Line3D in the given color
   */
  public void drawLine(Line3D line, Graphics g, Color c) {
    Point3D p3D_ = perspectiveTransform.transform(viewTransform.transform(line
        .end1()));
    double x1 = p3D_.X();
    double y1 = p3D_.Y();

    p3D_ = perspectiveTransform.transform(viewTransform.transform(line.end2()));
    double x2 = p3D_.X();
    double y2 = p3D_.Y();

    g.setColor(c);
    g.drawLine((int) (w_ / 2 + panX_ + x1 * sx2D_ + 0.5), (int) (h_ / 2
        - panY_ - y1 * sy2D_ + 0.5), (int) (w_ / 2 + panX_ + x2 * sx2D_ + 0.5),
        (int) (h_ / 2 - panY_ - y2 * sy2D_ + 0.5));
  }

  /**
   * First concatenate the given transform with the current viewing Transform,
   * then draw the given Polygon using the colors and outline boolean of the
   * given polygon. The viewing Transform is restored afterwards.
   */
  public void drawPolygon(Polygon3D poly, Transform3D trans, Graphics g) {
    // Temporarily composes trans into the view and restores the saved one afterwards; the restore
    // is not in a finally block.
    Transform3D temp = viewTransform;

    viewTransform = new Transform3D(viewTransform, trans);

    drawPolygon(poly, g);

    viewTransform = temp;
  }

  /**
   * Projects the polygon onto the canvas; returns null if it is back facing.
   */
  private Polygon makeAWTPolygon(Polygon3D poly) {
    int mypoints = poly.sides();
    Point3D p3D_;
    Polygon p = new Polygon();

    double z;

    double[] xf = new double[3];
    double[] yf = new double[3];

    // Runs one step past the last side and wraps to point 0, so the AWT polygon is explicitly
    // closed.
    for (int corner = 0; corner <= mypoints; corner++) {
      p3D_ = perspectiveTransform.transform(viewTransform
          .transform(poly.getPoint(corner % mypoints)));
      if (corner < 3) {
        xf[corner] = p3D_.X();
        yf[corner] = p3D_.Y();

        // Once three corners are known the facing test runs; back-facing polygons are rejected
        // before the rest are projected.
        if (corner == 2) {
          z = (yf[1] - yf[0]) * (xf[2] - xf[1]) - (xf[1] - xf[0])
              * (yf[2] - yf[1]);

          if (z < 0) {
            return null;
          }
        }
      }
      // Maps projected units to pixels: x grows right from centre plus pan, y is flipped so
      // projected +Y points up. The +0.5 rounds to nearest.
      p.addPoint(
          (int) (w_ / 2 + panX_ + sx2D_ * p3D_.X() + 0.5),
          (int) (h_ / 2 - panY_ - sy2D_ * p3D_.Y() + 0.5));
    }
    return p;
  }

  /**
   * convenience method - return true if AWT corresponding to given
   * <code>poly</code> contains the x,y point
   */
  public boolean isInPolygon(Polygon3D poly, int x, int y) {
    Polygon p = makeAWTPolygon(poly);
    if (p == null) {
      return false;
    } else {
      return p.contains(x, y);
    }
  }

  /**
   * draw the given Polygon using the color and outline boolean in
   * the polygon.
   *
   * @see Polygon3D
   */
  public void drawPolygon(Polygon3D poly, Graphics g) {
    Polygon p = makeAWTPolygon(poly);
    if (p == null)
      return;

    g.setColor(poly.getColor());
    g.fillPolygon(p);
    // The outline is drawn in the fill colour unless outlines are enabled, in which case it is
    // black.
    if (poly.getOutlines())
      g.setColor(Color.black);
    g.drawPolygon(p);
  }

  public void paint(Graphics g) {
    paintFrame(g);
  }

  public synchronized void paintFrame(Graphics g) {
    Dimension size = getSize();
    // Uses w_ and h_ rather than the fetched size, so the frame follows the last handled resize.
    g.drawRect(0, 0, w_ - 1, h_ - 1);
    for (int i = 0; i < drawCount_; i++) {
      drawables_[i].drawOn(this, g);
    }

    if (border3D_ > 0) {
      g.setColor(Color.gray);
      // Draws border3D_-1 nested sunken rectangles, then a black rectangle just inside them.
      for (int i = 0; i < border3D_ - 1; i++) {
        g.draw3DRect(i, i, w_ - 2 * i - 1, h_ - 2 * i - 1, false);
      }
      g.setColor(Color.black);
      g.drawRect(border3D_ - 1, border3D_ - 1, w_ - 2 * (border3D_ - 1) - 1, h_
          - 2 * (border3D_ - 1) - 1);
    }
  }

  public Dimension getPreferredSize() {
    return preferredSize_;
  }

  /**
   * set the horizontal scaling factor from projected units to pixels
   */
  public void set2DXScale(double factor) {
    sx2D_ = factor;
  }

  /**
   * set the vertical scaling factor from projected units to pixels
   */
  public void set2DYScale(double factor) {
    sy2D_ = factor;
  }

  /**
   * set the width of the 3D border drawn when the canvas is painted.
   */
  public void set3DBorder(int border) {
    if (border > 0)
      border3D_ = border;
    else
      border3D_ = 0;
  }

  /**
   * Project the given Point3D onto the canvas and return it as a Point3D whose
   * z element is 0.
   */
  public Point3D project(Point3D p) {
    Point3D p3D_ = perspectiveTransform
        .transform(viewTransform.transform(p));
    return new Point3D(w_ / 2 + panX_ + p3D_.X() * sx2D_ + 0.5, h_ / 2
        - panY_ - p3D_.Y() * sy2D_ + 0.5, 0.0);
  }

  /**
   * set the offset, in pixels, of the projected drawing
   */
  public void pan(int x, int y) {
    panX_ = x;
    panY_ = y;
  }

  /**
   * if true, setBoundingWindow uses the same scale for x and y
   */
  public void setAspectPreservation(boolean doPreserve) {
    aspectPreservation_ = doPreserve;
  }

  /**
   * set the scaling factors using the canvas area inside the given insets
   */
  public void setBoundingWindow(Point3D[] corner, Insets insets) {
    setBoundingWindow(corner, insets.left, insets.top, getSize().width
        - insets.left - insets.right, getSize().height - insets.top
        - insets.bottom);
  }

  /**
   * set the scaling factors for x and y using the given array of points (in
   * world coordinates) and the given drawing bounds. After this method is
   * invoked, the <code>project</code> method may be used to perform scaled and
   * centered projections of points onto the screen
   */
  public void setBoundingWindow(Point3D[] corner, int x0, int y0, int w, int h) {
    panX_ = 0;
    panY_ = 0;
    // Resets scale to 1 so the min and max found below are in raw projected units.
    sx2D_ = sy2D_ = 1;

    Point3D p = perspectiveTransform.transform(viewTransform
        .transform(corner[0]));

    double xMin = p.X();
    double xMax = xMin;
    double yMin = p.Y();
    double yMax = yMin;

    for (int i = 1; i < corner.length; i++) {
      p = perspectiveTransform.transform(viewTransform.transform(corner[i]));
      if (p.X() < xMin)
        xMin = p.X();
      if (p.X() > xMax)
        xMax = p.X();
      if (p.Y() < yMin)
        yMin = p.Y();
      if (p.Y() > yMax)
        yMax = p.Y();
    }

    // Scale that fits the projected extent into w by h pixels; a zero extent on an axis gives
    // infinity.
    double sx = w / (xMax - xMin);
    double sy = h / (yMax - yMin);

    // When preserving aspect, the smaller scale is used on both axes so the whole extent fits.
    if (aspectPreservation_) {
      if (sx < sy) {
        sx2D_ *= sx;
        sy2D_ *= sx;
      } else {
        sx2D_ *= sy;
        sy2D_ *= sy;
      }
    } else {
      sx2D_ *= sx;
      sy2D_ *= sy;
    }

    double cx = w_ / 2 + ((xMin + xMax) / 2.0) * sx2D_;
    double tcx = x0 + w / 2.0;
    double dcx = tcx - cx;
    // Pan moves the projected centre onto the centre of the target rectangle. For example, w_=300,
    // x0=0, w=300 with the extent centred at 0 gives cx=150, tcx=150, and panX_ 1 after the +0.5.
    panX_ = (int) Math.round(dcx + 0.5);

    double pminy = yMin * sy2D_;
    double pmaxy = yMax * sy2D_;
    double pmidy = (pminy + pmaxy) / 2.0;
    double cy = h_ / 2 - ((yMin + yMax) / 2.0) * sy2D_;
    double tcy = y0 + h / 2.0;
    double dcy = tcy - cy;
    // Negated because pan is subtracted from y and screen y runs downward.
    panY_ = (int) Math.round(-dcy + 0.5);

    sWidth_ = w_ / sx2D_;
    sHeight_ = h_ / sy2D_;
    return;
  }
}
