/*
 * Renders Canvas3D scenes into 200 by 200 white images and counts pixels by colour to test
 * projection, painting, rotation, clearing, back-face culling, click hit testing and the Font3D
 * stroke font. canvas maps the world box from (-1,-1) to (1,1) onto a 100 by 100 area at (50,50).
 * paint always starts from a white background, so any non-white pixel came from the canvas.
 */
package com.ralsanex.chart.awt.core.v2_2.graphics;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import org.junit.Test;

public class Canvas3DTest {

  /** A square around the origin, clockwise on the screen (front facing) unless reversed. */
  static Polygon3D square(double s, Color color, boolean reversed) {
    Polygon3D p = new Polygon3D(4, color);
    double[][] corners = {{-s, -s}, {-s, s}, {s, s}, {s, -s}};
    for (int i = 0; i < 4; i++) {
      // When reversed, index 3 - i walks the same four corners in the opposite order, which flips
      // the winding while covering the same area.
      double[] c = corners[reversed ? 3 - i : i];
      p.addPoint(new Point3D(c[0], c[1], 0));
    }
    return p;
  }

  static BufferedImage paint(Canvas3D c) {
    BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 200, 200);
    c.paint(g);
    return img;
  }

  static int count(BufferedImage img, Color color) {
    int n = 0;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if (img.getRGB(x, y) == color.getRGB()) n++;
    return n;
  }

  static Canvas3D canvas() {
    Canvas3D c = new Canvas3D();
    c.setSize(200, 200);
    c.setBoundingWindow(new Point3D[] {new Point3D(-1, -1, 0), new Point3D(1, 1, 0)}, 50, 50, 100, 100);
    return c;
  }

  @Test
  public void projectsAndPaintsPolygonsAndLines() {
    Canvas3D c = canvas();
    // World (1,1) lands near (150,50) and the origin near (100,100). Screen y therefore falls as
    // world y rises, and one world unit spans 50 pixels.
    Point3D top = c.project(new Point3D(1, 1, 0));
    assertEquals(150, top.X(), 2);
    assertEquals(50, top.Y(), 2);
    Point3D centre = c.project(new Point3D(0, 0, 0));
    assertEquals(100, centre.X(), 2);
    assertEquals(100, centre.Y(), 2);

    c.addPolygon(square(0.5, Color.red, false));
    c.addLine(new Line3D(new Point3D(-1, 0, 0), new Point3D(1, 0, 0)), Color.blue);
    BufferedImage img = paint(c);
    assertEquals(Color.red.getRGB(), img.getRGB(90, 90));
    assertEquals(Color.white.getRGB(), img.getRGB(60, 60));
    int y = (int) centre.Y();
    assertEquals(Color.blue.getRGB(), img.getRGB(60, y));
    assertEquals(Color.blue.getRGB(), img.getRGB((int) centre.X(), y));
    int red = count(img, Color.red);
    // A square of half-size 0.5 is 50 pixels on a side, about 2500 pixels. The blue line across
    // its middle covers about 50 of them, so the bounds leave room for edge rounding.
    assertTrue(red > 2000 && red < 2700);

    // seen from the side the square narrows
    c.setRotation(60);
    // The test requires only that the tilted square covers fewer than three quarters of its
    // front-on pixel count.
    assertTrue(count(paint(c), Color.red) < red * 3 / 4);
    c.clear();
    assertEquals(0, count(paint(c), Color.red));
  }

  @Test
  public void backFacingPolygonsAreNeitherDrawnNorClicked() {
    Canvas3D c = canvas();
    final int[] clicks = {0};
    Callback cb = new Callback() {
      public void callback() {
        clicks[0]++;
      }
    };
    // The reversed square faces away, so it paints no red, and a click at its centre (100,100)
    // does not run the callback.
    c.addClickable(new ClickablePolygon(square(0.5, Color.red, true), cb));
    assertEquals(0, count(paint(c), Color.red));
    c.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 100, 1, false));
    assertEquals(0, clicks[0]);
    c.addClickable(new ClickablePolygon(square(0.5, Color.green, false), cb));
    c.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 100, 1, false));
    // The front-facing green square is hit at (100,100). The click at (10,10) lies outside it, so
    // the count ends at exactly one.
    c.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false));
    assertEquals(1, clicks[0]);
  }

  @Test
  public void theDefaultFontLoadsAndMeasuresText() {
    Font3D f = new Font3D();
    assertFalse(f.loadError_);
    assertEquals(96, f.chars_.length);
    assertTrue(f.getHeight() > 0 && f.getMaxAscent() > 0);
    // Widths add up with no adjustment between neighbouring characters, so "ABC" measures the same
    // as "AB" plus "C".
    assertEquals(f.stringWidth("AB") + f.stringWidth("C"), f.stringWidth("ABC"));
    assertTrue(f.stringWidth("W") > f.stringWidth("i"));
    assertTrue(f.stringLines("ABC", 0, 0, 0, 1.0).size() > 10);
    BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    g.setColor(Color.white);
    // The image starts black and the text is drawn in white, so any white pixels come from the
    // strokes of the string.
    f.drawString(g, "ABC", 5, 30);
    assertTrue(count(img, Color.white) > 20);
  }

  @Test
  public void aFontWithTooFewCharactersIsALoadError() {
    // A stream holding only two lines yields too few characters: loadError is set, and the height
    // and stroke list are both empty.
    Font3D f = new Font3D(new ByteArrayInputStream("12345  1JZ\n12345  1JZ\n".getBytes()));
    assertTrue(f.loadError_);
    assertEquals(0, f.getHeight());
    assertEquals(0, f.stringLines("ABC", 0, 0, 0, 1.0).size());
    // A path that cannot be opened is also reported through loadError, and measuring then gives 0.
    Font3D none = new Font3D("/no/such/font.jhf");
    assertTrue(none.loadError_);
    assertEquals(0, none.stringWidth("ABC"));
  }
}
