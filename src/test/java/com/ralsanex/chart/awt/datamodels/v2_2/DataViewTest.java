/*
 * Chains SampleData into a DataFilter and then into a two-column ScrolledData to check values,
 * labels, ranges and how update events pass along the chain. It also checks that a DataAdaptor
 * copy is detached from its source, and how a DataAdaptor recomputes its range. updates registers
 * a listener that records the data model named by each event.
 */
package com.ralsanex.chart.awt.datamodels.v2_2;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DataViewTest {

  /**
   * The returned list is live: it keeps growing as events reach the listener after this returns.
   */
  static List<DataModel> updates(DataModel d) {
    final List<DataModel> sources = new ArrayList<DataModel>();
    d.addDataUpdateListener(new DataUpdateListener() {
      public void dataUpdate(DataUpdateEvent e) {
        sources.add(e.getData());
      }
    });
    return sources;
  }

  @Test
  public void filteredAndScrolledViewsOfSampleData() {
    SampleData sample = new SampleData();
    assertEquals("Sample Data", sample.getName());
    assertEquals("Var 2", sample.getRowLabel(1));
    assertEquals(27.0, sample.getValue(1, 3), 0);
    assertEquals(15.0, sample.getRangeLow(), 0);
    assertEquals(27.0, sample.getRangeHigh(), 0);

    DataFilter filter = new DataFilter(sample);
    ScrolledData scrolled = new ScrolledData(filter, 2);
    List<DataModel> seen = updates(scrolled);
    assertEquals(2, scrolled.getColumnCount());
    assertEquals("Column Var", scrolled.getColumnVariableName());
    // With an offset of 2, view column j is source column 2 + j, so column 0 is labelled C and
    // column 1 reads source column 3.
    scrolled.setOffset(2);
    assertEquals("C", scrolled.getColumnLabel(0));
    assertEquals(27.0, scrolled.getValue(0, 1), 0);

    // a change of the source goes through the filter to the scrolled view's listeners
    sample.setAutoUpdate(true);
    sample.setValue(30, 0, 3);
    assertEquals(30.0, scrolled.getValue(0, 1), 0);
    assertEquals(30.0, filter.getRangeHigh(), 0);
    // The listener was added before setOffset, and by this point two events have reached it. The
    // last one names the scrolled view, not the sample, as its source.
    assertEquals(2, seen.size());
    assertSame(scrolled, seen.get(1));

    // a DataAdaptor copy keeps the values and does not follow its source
    DataAdaptor copy = new DataAdaptor(scrolled);
    assertEquals(2, copy.getColumnCount());
    assertEquals("D", copy.getColumnLabel(1));
    // The copy still reads 30 after the source changes back, so DataAdaptor took its values at
    // construction instead of reading through.
    sample.setValue(0, 0, 3);
    assertEquals(30.0, copy.getValue(0, 1), 0);
  }

  @Test
  public void scrollingStaysInsideTheSource() {
    ScrolledData scrolled = new ScrolledData(new SampleData(), 9);
    // A window of 9 over a four-column source is cut to the four columns that exist.
    assertEquals(4, scrolled.getColumnCount());
    scrolled.setRange(3);
    // Offset 2 with a window of 3 would run past column 3, and the view's first column is then
    // still source column A. The same holds for offset 1 with a window of 4.
    scrolled.setOffset(2);
    assertEquals("A", scrolled.getColumnLabel(0));
    scrolled.setOffset(1);
    scrolled.setRange(4);
    assertEquals("A", scrolled.getColumnLabel(0));
  }

  @Test
  public void adaptorRangeFollowsItsValues() {
    DataAdaptor d = new DataAdaptor(1, 3);
    // Before any value is set, the adaptor reports a range of 0 to 1.
    assertEquals(0.0, d.getRangeLow(), 0);
    assertEquals(1.0, d.getRangeHigh(), 0);
    d.setValue(5, 0, 0);
    d.setValue(-2, 0, 1);
    assertEquals(5.0, d.getRangeHigh(), 0);
    d.setValue(1, 0, 0);
    // The range is recomputed over all values, not only widened: with values 1, -2 and 0 the high
    // falls back from 5 to 1.
    assertEquals(1.0, d.getRangeHigh(), 0);
    assertEquals(-2.0, d.getRangeLow(), 0);
    // the highest value dropping below the lowest leaves no stale bound
    d.setValue(-4, 0, 0);
    // Values are now -4, -2 and 0, so the high becomes 0 and the low -4.
    assertEquals(0.0, d.getRangeHigh(), 0);
    assertEquals(-4.0, d.getRangeLow(), 0);
    // Copying an adaptor with no rows gives an adaptor with no rows.
    assertEquals(0, new DataAdaptor(new DataAdaptor(0, 3)).getRowCount());
    // without autoUpdate no listener hears of a change
    List<DataModel> seen = updates(d);
    d.setValue(3, 0, 2);
    assertTrue(seen.isEmpty());
  }
}
