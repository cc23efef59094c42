/*
 * Builds an OverlayChart with a Probe overlay that records the two ParameterCalculators a build
 * hands each overlay, then checks the scalers and spans they carry. Each build uses a fixed two by
 * three DataAdaptor and a chart height of 200. The first test shows that a log10 scale overlay
 * switches axis 1 to a Log10Scaler, lines its gridlines up with axis 2's, and gives way when a
 * linear scale overlay for that axis is set. The second shows that an ignored axis is handed the
 * other axis's calculator, and that ignoring one axis clears the ignore flag of the other.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataAdaptor;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LinearScaleOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.Log10ScaleOverlay;
import java.awt.Color;
import java.awt.Font;
import org.junit.Test;

public class OverlayChartBuilderTest {

  /** Keeps the scale parameters each build hands the overlays. */
  static class Probe implements ChartOverlay {
    /**
     * These hold the values from the latest addTo call, so they reflect only the most recent
     * build.
     */
    ParameterCalculator params1, params2;

    /**
     * Drawing arguments are ignored; only the two calculators are kept.
     */
    public void addTo(ChartGraphics cg, DataModel data, int base, int left, int right, int offset, int columnWidth,
        ParameterCalculator p1, ParameterCalculator p2) {
      params1 = p1;
      params2 = p2;
    }

    public int getItemWidth() {
      return 1;
    }
  }

  /**
   * The probe must already be added to the builder, since the build, not this method, fills it; it
   * is returned only so calls can be chained. Row 0 is {1, 10, 100} and row 1 is {0, 35, 70}.
   */
  static Probe build(OverlayChart builder, Probe probe) {
    DataAdaptor d = new DataAdaptor(2, 3);
    double[][] v = {{1, 10, 100}, {0, 35, 70}};
    for (int i = 0; i < 2; i++)
      for (int j = 0; j < 3; j++) d.setValue(v[i][j], i, j);
    ChartProperties properties = new ChartProperties();
    properties.setChartHeight(200);
    builder.build(properties, d);
    return probe;
  }

  @Test
  public void aLog10ScaleSwitchesItsAxisUntilReplaced() {
    OverlayChart builder = new OverlayChart();
    Probe probe = new Probe();
    builder.addOverlay(probe);
    // Without the zero floor, axis 1 spans row 0's 1 to 100. In log10 terms that is increments 0
    // to 2, which gives the difference of 2 checked below.
    builder.setDataRange1(new SingleRowDataRange(0, false));
    builder.setDataRange2(new SingleRowDataRange(1));
    Font font = new Font("SansSerif", Font.PLAIN, 10);
    // The true flag puts this scale on axis 1, as the Log10Scaler check on params1 shows. Axis 2
    // keeps its linear scaler.
    builder.setOverlay(5, new Log10ScaleOverlay(true, new IntegerNumericFormatter(), Color.blue, font));
    build(builder, probe);
    assertTrue(probe.params1.getScaler() instanceof Log10Scaler);
    assertTrue(probe.params2.getScaler() instanceof LinearScaler);
    // the log axis spans two decades; the gridlines of the sparser axis fall on the other's
    assertEquals(2, probe.params1.getHighIncrement() - probe.params1.getLowIncrement());
    // Axis 1's pixels per increment must be a whole multiple of axis 2's.
    assertEquals(0, probe.params1.getPixelsPerIncrement() % probe.params2.getPixelsPerIncrement());

    // The linear scale for axis 1 goes in slot 1, not slot 5. Even so, the next build gives axis 1
    // a LinearScaler again.
    builder.setOverlay(1, new LinearScaleOverlay(true, new IntegerNumericFormatter(), Color.blue, font));
    assertTrue(build(builder, probe).params1.getScaler() instanceof LinearScaler);
  }

  @Test
  public void anIgnoredAxisTakesTheOthersScale() {
    OverlayChart builder = new OverlayChart();
    Probe probe = new Probe();
    builder.addOverlay(probe);
    builder.setDataRange1(new SingleRowDataRange(0, false));
    builder.setDataRange2(new SingleRowDataRange(1));
    // With axis 1 ignored, the build passes axis 2's calculator object for both axes.
    builder.setIgnorePrimaryAxis(true);
    assertSame(build(builder, probe).params2, probe.params1);
    // Axis 2 follows row 1, whose top is 70; the delta of 10 leaves room for the scale rounding
    // its maximum.
    assertEquals(70, probe.params1.getMaxValue(), 10);
    // The two ignore flags exclude each other: setting the secondary one clears the primary one.
    builder.setIgnoreSecondaryAxis(true);
    assertFalse(builder.getIgnorePrimaryAxis());
    // Axis 2 now takes axis 1's calculator, whose maximum comes from row 0's 100.
    assertEquals(100, build(builder, probe).params2.getMaxValue(), 10);
  }
}
