/*
 * Tests that HTML-like markup parses into text blocks whose size and drawing follow the tags. Each
 * case parses a string against one shared canvas. It then either measures the block in a
 * BlockContext over a 1x1 image, or paints it through TextBlockDrawable at a point and bounds the
 * pixels of one colour. Malformed markup must throw IllegalArgumentException.
 */
package com.ralsanex.chart.awt.richtext.v2_2;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class HTMLStyleParserTest {

  /**
   * One canvas serves every parse; parse hands it to HTMLStyleParser together with the markup.
   */
  static final Canvas C = new Canvas();
  /**
   * Graphics of a 1x1 image, used only to measure blocks, never to check pixels.
   */
  final Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();

  TextBlock parse(String s) {
    return HTMLStyleParser.parse(s, C);
  }

  /** Paints the text at (100, 50) and returns the box {minX, minY, maxX, maxY, count} of pixels in the colour. */
  static int[] paint(TextBlock block, int placement, Color color) {
    BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 200, 100);
    g.setColor(Color.black);
    new TextBlockDrawable(block, 100, 50, placement).drawOn(null, g);
    // Minimums start at the image size and maximums at -1, so with no matching pixel the box stays
    // {200, 100, -1, -1, 0}; callers rely on the count in box[4] for that case.
    int[] box = {200, 100, -1, -1, 0};
    for (int x = 0; x < 200; x++)
      for (int y = 0; y < 100; y++)
        if (img.getRGB(x, y) == color.getRGB()) {
          box[0] = Math.min(box[0], x); box[1] = Math.min(box[1], y);
          box[2] = Math.max(box[2], x); box[3] = Math.max(box[3], y); box[4]++;
        }
    return box;
  }

  @Test
  public void taggedTextIsLaidOutAndPainted() {
    TextBlock block = parse("<b>Hi</b> <font color=red size=20>World</font><br><i>line2</i>");
    assertTrue(block instanceof VConcatenation);
    // With BELOW_AND_RIGHT_OF at (100, 50), the red word must lie right of x 100 and at or below y
    // 50, and cover more than 50 pixels.
    int[] red = paint(block, RelativePlacement.BELOW_AND_RIGHT_OF, Color.red);
    assertTrue(red[4] > 50);
    assertTrue(red[0] > 100 && red[1] >= 50);

    BlockContext bc = new BlockContext(0, 0, g);
    TextBlock plain = parse("Hello");
    assertTrue(parse("<b>Hello</b>").getWidth(bc) > plain.getWidth(bc));
    // bold in bold stays bold
    assertEquals(parse("<b>Hello</b>").getWidth(bc), parse("<b><b>Hello</b></b>").getWidth(bc));
    assertTrue(parse("<font size=30>Hello</font>").getHeight(bc) > plain.getHeight(bc));
    assertTrue(parse("Hello<br>Hello").getHeight(bc) >= 2 * plain.getHeight(bc));
    assertEquals(plain.getWidth(bc), parse("Hello<br>Hello").getWidth(bc));
  }

  @Test
  public void placementPutsTheTextAroundItsPoint() {
    TextBlock block = parse("<font color=blue>Text</font>");
    int[] left = paint(block, RelativePlacement.LEFT_OF, Color.blue);
    // LEFT_OF keeps the text left of x 100, starting above y 50; ABOVE keeps it above y 50 while
    // spanning x 100 horizontally.
    assertTrue(left[2] < 100 && left[1] < 50 && left[3] > 40);
    int[] above = paint(block, RelativePlacement.ABOVE, Color.blue);
    assertTrue(above[3] < 50 && above[0] < 100 && above[2] > 100);
    // an empty concatenation is placed too, and draws nothing
    assertEquals(0, paint(new VConcatenation(), RelativePlacement.LEFT_OF, Color.black)[4]);
  }

  @Test
  public void badMarkupIsRejected() {
    // An unclosed tag, an unknown colour name and a non-numeric size must each throw
    // IllegalArgumentException.
    String[] bad = {"<b>open", "<font color=mauve>x</font>", "<font size=big>x</font>"};
    for (String s : bad) {
      try {
        parse(s);
        fail(s);
      } catch (IllegalArgumentException e) {
      }
    }
    // nested tags of one name pair up
    assertTrue(parse("<b>a<b>b</b>c</b>") instanceof FontBlock);
  }
}
