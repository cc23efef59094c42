/*
 * Tests the DataRange kinds and the OverlayChart getters that turn a range into an axis's low and
 * high. The data is a three by three DataAdaptor whose row 0 ends in a missing value. The first
 * test sets each range on axis 1 in turn and shows that axis 2 borrows axis 1's range until it
 * gets its own. The second shows that ranges built without the flag keep zero inside their span,
 * and that forced low and high values only widen it. The third checks that rows outside the data
 * and bad row settings throw.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.datamodels.v2_2.DataAdaptor;
import org.junit.Test;

public class DataRangeTest {

  /** Rows {2,4,-}, {3,9,5}, {20,30,40}; the dash is a missing value. */
  static DataAdaptor data() {
    DataAdaptor d = new DataAdaptor(3, 3);
    // Negative infinity marks the missing value; no expected low below is infinite, so every range
    // skips it.
    double[][] v = {{2, 4, Double.NEGATIVE_INFINITY}, {3, 9, 5}, {20, 30, 40}};
    for (int i = 0; i < 3; i++)
      for (int j = 0; j < 3; j++) d.setValue(v[i][j], i, j);
    return d;
  }

  @Test
  public void rangesGiveTheScaleItsLowAndHigh() {
    DataAdaptor d = data();
    // The false flag makes the low the data minimum rather than zero. RowRangeDataRange(0, 2) is a
    // first row and a row count, so it covers rows 0 and 1, not rows 0 to 2.
    DataRange[] ranges = {new AllRowsDataRange(false), new RowRangeDataRange(0, 2, false),
        new SingleRowDataRange(1, false), new RowSetDataRange(new int[] {0, 2}, false)};
    // Traced per range: all rows give 2 to 40 with the missing value skipped; rows 0 and 1 give 2
    // to 9; row 1 gives 3 to 9; rows 0 and 2 give 2 to 40.
    double[][] expected = {{2, 40}, {2, 9}, {3, 9}, {2, 40}};
    OverlayChart builder = new OverlayChart();
    for (int i = 0; i < ranges.length; i++) {
      builder.setDataRange1(ranges[i]);
      assertEquals(expected[i][0], builder.getDataRangeLow1(d), 0);
      assertEquals(expected[i][1], builder.getDataRangeHigh1(d), 0);
    }
    // an axis without a range of its own takes the other's
    assertEquals(40, builder.getDataRangeHigh2(d), 0);
    // Once axis 2 has its own range (row 1, high 9), axis 1 still reports 40 from its own range.
    builder.setDataRange2(new SingleRowDataRange(1, false));
    assertEquals(9, builder.getDataRangeHigh2(d), 0);
    assertEquals(40, builder.getDataRangeHigh1(d), 0);
  }

  @Test
  public void lowValueModeAndForcedValuesOnlyWiden() {
    DataAdaptor d = data();
    // Without the flag the low is taken down to zero: every row here holds only positive values,
    // yet each low is 0.
    assertEquals(0, new AllRowsDataRange().low(d), 0);
    assertEquals(0, new RowRangeDataRange(1, 1).low(d), 0);
    assertEquals(0, new SingleRowDataRange(2).low(d), 0);
    assertEquals(0, new RowSetDataRange(new int[] {2}).low(d), 0);
    // Row 2 now holds -1, which is below zero, so the data minimum wins over zero.
    d.setValue(-1, 2, 0);
    assertEquals(-1, new SingleRowDataRange(2).low(d), 0);

    OverlayChart builder = new OverlayChart();
    builder.setDataRange1(new SingleRowDataRange(1, false));
    // The forced low of 4 and high of 8 both lie inside row 1's span of 3 to 9, so the data's 3
    // and 9 are kept.
    builder.setDataRangeLow1(4);
    builder.setDataRangeHigh1(8);
    assertEquals(3, builder.getDataRangeLow1(d), 0);
    assertEquals(9, builder.getDataRangeHigh1(d), 0);
    // Values of -5 and 50 lie outside the data, so they replace the data's low and high.
    builder.setDataRangeLow1(-5);
    builder.setDataRangeHigh1(50);
    assertEquals(-5, builder.getDataRangeLow1(d), 0);
    assertEquals(50, builder.getDataRangeHigh1(d), 0);
  }

  @Test
  public void rowsOutsideTheDataAreRejected() {
    DataAdaptor d = data();
    // Each range reaches past row 2, the last row: rows 2 and 3, row 3, and rows 0 and 4.
    DataRange[] ranges = {new RowRangeDataRange(2, 2), new SingleRowDataRange(3), new RowSetDataRange(new int[] {0, 4})};
    for (DataRange r : ranges) {
      try {
        r.high(d);
        fail();
      } catch (IndexOutOfBoundsException e) {
      }
    }
    RowRangeDataRange r = new RowRangeDataRange(0, 1);
    // A negative first row and a row count of zero must both raise IllegalArgumentException.
    for (int bad : new int[] {-1, 0}) {
      try {
        if (bad < 0) r.setFirstRow(bad); else r.setNumberOfRows(bad);
        fail();
      } catch (IllegalArgumentException e) {
      }
    }
    // After the rejected calls the range is still usable: rows 1 and 2 give a high of 40.
    r.setFirstRow(1);
    r.setNumberOfRows(2);
    assertEquals(40, r.high(d), 0);
  }
}
