/*
 * Tests each MovingAverage variant over a one-row DataAdaptor. The result has the source row at
 * row 0 and the average at row 1. M is negative infinity and stands for a missing value both in
 * the inputs and in the expected averages. The tests also check that a change or resize of the
 * source is followed, the labels of the average row, and that missing values and bad settings are
 * handled.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.datamodels.v2_2.DataAdaptor;
import org.junit.Test;

public class MovingAverageTest {

  static final double M = Double.NEGATIVE_INFINITY;

  static DataAdaptor row(double... v) {
    DataAdaptor d = new DataAdaptor(1, v.length);
    for (int j = 0; j < v.length; j++) d.setValue(v[j], 0, j);
    return d;
  }

  static void assertAverages(MovingAverage ma, double... expected) {
    // The result always has two rows here: the single source row followed by its average.
    assertEquals(2, ma.getRowCount());
    for (int j = 0; j < expected.length; j++)
      assertEquals("column " + j, expected[j], ma.getValue(1, j), 1e-9);
  }

  @Test
  public void eachKindAveragesTheRowAndFollowsItsSource() {
    DataAdaptor d = row(1, 2, 4, 8, 16, 32);
    SimpleMovingAverage sma = new SimpleMovingAverage(d, 0, 3);
    // With period 3, the first two columns have no full window, and column 2 is (1 + 2 + 4) / 3 =
    // 7/3.
    assertAverages(sma, M, M, 7/3.0, 14/3.0, 28/3.0, 56/3.0);
    // The exponential average starts from the first value, then moves halfway to each new one: 1,
    // then 1 + (2 - 1) / 2 = 1.5, then 1.5 + (4 - 1.5) / 2 = 2.75.
    assertAverages(new ExponentialMovingAverage(d, 0, 3), 1, 1.5, 2.75, 5.375, 10.6875, 21.34375);
    // Weights 1, 2, 3 give (1 + 2*2 + 3*4) / 6 = 17/6 at column 2. Front-loaded with period 3
    // matches it, so its weights are also 1, 2, 3.
    assertAverages(new WeightedMovingAverage(d, 0, new double[] {1, 2, 3}), M, M, 17/6.0, 34/6.0, 68/6.0, 136/6.0);
    assertAverages(new FrontLoadedMovingAverage(d, 0, 3), M, M, 17/6.0, 34/6.0, 68/6.0, 136/6.0);
    // A centered window places the average of columns 0 to 2 at column 1, so the first and last
    // columns are missing.
    assertAverages(new CenteredMovingAverage(d, 0, 3), M, 7/3.0, 14/3.0, 28/3.0, 56/3.0, M);
    // Centered front-loaded weights 2, 3, 2 give (2*1 + 3*2 + 2*4) / 7 = 16/7 at column 1.
    assertAverages(new CenteredFrontLoadedMovingAverage(d, 0, 3), M, 16/7.0, 32/7.0, 64/7.0, 128/7.0, M);
    // Weights 1, 1, 2 over 1, 2, 4 give (1 + 2 + 8) / 4 = 11/4.
    assertAverages(new CenteredWeightedMovingAverage(d, 0, new double[] {1, 1, 2}), M, 11/4.0, 22/4.0, 44/4.0, 88/4.0, M);

    // the source's rows pass through, and a change of the source recomputes the average
    assertEquals(8.0, sma.getValue(0, 3), 0);
    d.setAutoUpdate(true);
    d.setValue(2, 0, 5);
    // Column 5 drops from 32 to 2, so the last window becomes (8 + 16 + 2) / 3 = 26/3.
    assertEquals(26/3.0, sma.getValue(1, 5), 1e-9);
  }

  @Test
  public void anAverageFollowsASourceThatChangesSize() {
    DataAdaptor d = row(1, 2, 3);
    SimpleMovingAverage sma = new SimpleMovingAverage(d, 0, 2);
    DataAdaptor wider = new DataAdaptor(2, 5);
    for (int j = 0; j < 5; j++) wider.setValue(j + 1, 0, j);
    // After the source grows to 2 rows and 5 columns, the average becomes row 2. At column 4 it is
    // (4 + 5) / 2 = 4.5 over source row 0, while the unset source row 1 reads 0.0.
    d.copyData(wider);
    assertEquals(3, sma.getRowCount());
    assertEquals(0.0, sma.getValue(1, 4), 0);
    assertEquals(4.5, sma.getValue(2, 4), 1e-9);
  }

  @Test
  public void listenersOfAnAverageReadTheNewAverage() {
    DataAdaptor d = row(2, 4, 9);
    d.setAutoUpdate(true);
    final SimpleMovingAverage sma = new SimpleMovingAverage(d, 0, 3);
    final double[] seen = {0};
    // The listener reads (2 + 4 + 13) / 3 = 19/3, so the average is recomputed before its own
    // listeners are told of the change.
    sma.addDataUpdateListener(e -> seen[0] = sma.getValue(1, 2));
    d.setValue(13, 0, 2);
    assertEquals(19/3.0, seen[0], 1e-9);
  }

  @Test
  public void theAverageRowIsLabelledAfterTheAveragedRow() {
    DataAdaptor d = new DataAdaptor(2, 4);
    d.setRowLabel("ACME", 1);
    SimpleMovingAverage sma = new SimpleMovingAverage(d, 1, 2);
    assertEquals("ACME", sma.getRowLabel(1));
    // The new row is labelled with a kind prefix and the averaged row's label. An unlabelled row 0
    // appears as "row 0", and setNewRowLabel overrides the whole label.
    assertEquals("SMAof: ACME", sma.getRowLabel(2));
    assertEquals("EMAof: row 0", new ExponentialMovingAverage(d, 0, 2).getRowLabel(2));
    sma.setNewRowLabel("Smoothed");
    assertEquals("Smoothed", sma.getRowLabel(2));
    try {
      sma.getRowLabel(3);
      fail();
    } catch (IndexOutOfBoundsException e) {
    }
  }

  @Test
  public void missingValuesAndBadSettings() {
    DataAdaptor d = row(1, 2, 3, M, 5, 6, 7);
    // With period 2, each of the two windows that contain the missing column 3 is missing, giving
    // columns 3 and 4.
    assertAverages(new SimpleMovingAverage(d, 0, 2), M, 1.5, 2.5, M, M, 5.5, 6.5);
    // an exponential average stays missing once a value is missing
    assertAverages(new ExponentialMovingAverage(d, 0, 3), 1, 1.5, 2.25, M, M, M, M);
    try {
      // A weight array of two values combined with the extra argument 2 is refused.
      new WeightedMovingAverage(d, 0, new double[] {1, 1}, 2);
      fail();
    } catch (IllegalArgumentException e) {
    }
    try {
      // Column 7 is one past the last of the seven columns.
      new SimpleMovingAverage(d, 0, 2).getValue(0, 7);
      fail();
    } catch (IndexOutOfBoundsException e) {
    }
  }
}
