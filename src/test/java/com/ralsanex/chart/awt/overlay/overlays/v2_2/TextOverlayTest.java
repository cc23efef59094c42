/*
 * Paints text overlays into an image and finds where each lands by the bounds of its own colour.
 * Placement is checked three ways: from a chart point, from the plot edges, and from the Text and
 * RichText beans. The beans' property change events are checked too. A second test shows that a
 * block given an offset base follows that base when the base moves. A third shows that the beans'
 * chart redraws after a change to its text beans, with no explicit update call.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import static com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChartTest.paint;
import static com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChartTest.stock;
import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart;
import com.ralsanex.chart.awt.richtext.v2_2.HTMLStyleParser;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TextOverlayTest {

  /** The bounds of the pixels of one colour. */
  static Rectangle bounds(BufferedImage img, Color color) {
    // This stays null when no pixel matches, which callers use to assert that a colour is absent.
    Rectangle r = null;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if (img.getRGB(x, y) == color.getRGB()) {
          if (r == null) r = new Rectangle(x, y, 1, 1);
          else r.add(new Rectangle(x, y, 1, 1));
        }
    return r;
  }

  @Test
  public void textAndRichTextOverlays() {
    OverlayChart oc = new OverlayChart(stock(10));
    Font big = new Font("SansSerif", Font.BOLD, 20);
    // The red text is expected to start near x 200 and y 60, placed below and right of its point.
    oc.addOverlay(new TextOverlay("Text", 0, 200, 0, 60, RelativePlacement.BELOW_AND_RIGHT_OF, Color.red, big));
    // x from the left of the plot, y from its bottom
    oc.addOverlay(new TextBlockOverlay(HTMLStyleParser.parse("<font color=blue size=20>Rich</font>", null),
        BaseConstants.LEFT, 10, BaseConstants.BOTTOM, -60));
    Text text = new Text();
    final List<String> changed = new ArrayList<String>();
    // The Text bean fires one event per setter, in call order; the listener records each property
    // name.
    text.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        changed.add(e.getPropertyName());
      }
    });
    text.setText("Bean");
    text.setColor(Color.magenta);
    text.setFont(big);
    text.setX(200);
    text.setY(150);
    text.setPlacement(RelativePlacement.BELOW_AND_RIGHT_OF);
    assertEquals("[text, color, font, x, y, placement]", changed.toString());
    oc.addOverlay(text);
    RichText rich = new RichText();
    rich.setText("<font size=20>Two</font><br><font color=cyan size=20>lines</font>");
    rich.setDefaultColor(Color.orange);
    rich.setX(300);
    rich.setY(100);
    oc.addOverlay(rich);
    // The size must be set before painting, since paint sizes its image from the component.
    oc.setSize(400, 300);
    BufferedImage img = paint(oc.getListenerComponent());

    Rectangle r = bounds(img, Color.red);
    // The text's top left must fall within 5 pixels right of x 200 and 10 pixels below y 60. Its
    // width must be 30 to 100 pixels, which shows that the string was drawn.
    assertTrue(r.x >= 200 && r.x < 205 && r.y >= 60 && r.y < 70 && r.width > 30 && r.width < 100);
    // bottom is the plot's bottom edge in image coordinates: the height minus the bottom margin.
    int left = oc.getLeftMargin(), bottom = 300 - oc.getBottomMargin();
    r = bounds(img, Color.blue);
    assertTrue(r.x >= left + 10 && r.x < left + 15);
    // An offset of -60 from BOTTOM lifts the block above the plot's bottom edge, so its top lies
    // 50 to 60 pixels above it.
    assertTrue(r.y >= bottom - 60 && r.y < bottom - 50);
    r = bounds(img, Color.magenta);
    assertTrue(r.x >= 200 && r.x < 205 && r.y >= 150 && r.y < 160);
    // the rich text's first line takes the default colour, its second line comes below it
    Rectangle first = bounds(img, Color.orange), second = bounds(img, Color.cyan);
    assertTrue(first.x >= 300 && first.y >= 100 && first.y < 110);
    // The second line may start at most 2 pixels above the first line's bottom edge.
    assertTrue(second.y > first.y + first.height - 3);
  }

  @Test
  public void aBlockPlacedOnAnOffsetBaseMovesWithIt() {
    OverlayChart oc = new OverlayChart(stock(10));
    TextBlockOverlay base = new TextBlockOverlay(HTMLStyleParser.parse("<font color=blue size=20>Base</font>", null),
        BaseConstants.LEFT, 10, BaseConstants.BOTTOM, -60);
    TextBlockOverlay next = new TextBlockOverlay(HTMLStyleParser.parse("<font color=red size=20>Next</font>", null), 150, 20);
    // The offset base anchors next to base, so next's 150 and 20 are taken from base's position.
    next.setOffsetBase(base);
    oc.addOverlay(base);
    oc.addOverlay(next);
    oc.setSize(400, 300);
    // b is measured before base moves, with base at x 10 from the plot's left.
    Rectangle b = bounds(paint(oc.getListenerComponent()), Color.blue);
    base.setX(30);
    // update rebuilds the chart so the new x takes effect in the next paint.
    oc.update();
    BufferedImage img = paint(oc.getListenerComponent());
    Rectangle r = bounds(img, Color.red);
    // Moving base from 10 to 30 shifts it by 20, so next lands 20 + 150 to the right of base's old
    // left and 20 below its top.
    assertEquals(b.x + 20 + 150, r.x, 2);
    assertEquals(b.y + 20, r.y, 2);
  }

  @Test
  public void aChartBeanRedrawsWhenItsTextBeanChanges() {
    // The name is written in full to tell the beans OverlayChart apart from the imported charts
    // OverlayChart.
    com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart chart =
        new com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart();
    Text text = new Text();
    text.setFont(new Font("SansSerif", Font.BOLD, 20));
    chart.setOverlay1(text);
    RichText rich = new RichText();
    chart.setOverlay2(rich);
    chart.setSize(300, 200);
    // No red pixel appears before the text's colour is set to red.
    assertNull(bounds(paint(chart.getListenerComponent()), Color.red));
    text.setColor(Color.red);
    rich.setDefaultColor(Color.blue);
    // No update call comes between the colour changes and this paint; the red and blue pixels show
    // that the bean changes alone led to a redraw.
    BufferedImage img = paint(chart.getListenerComponent());
    assertTrue(bounds(img, Color.red).width > 20);
    assertTrue(bounds(img, Color.blue).height > 15);
  }
}
