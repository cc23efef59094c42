/*
 * Reads one 2 by 3 sales table through each text loader and checks it with assertSales. TextData
 * reads a file path or a stream, TextDataE a URL, a Reader or a stream, and TextColumnData a
 * stream laid out column by column. TextData and TextColumnData report bad input through
 * getLoadError. TextDataE throws DataFormatException, whose message names the problem.
 */
package com.ralsanex.chart.awt.datamodels.v2_2;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import org.junit.Test;

public class TextDataTest {

  /**
   * After an optional comment line comes a header with the row count, column count, quoted name
   * and the row and column variable names. Then come the row labels, the column labels and the
   * values row by row, with "(missing)" marking an absent value.
   */
  static final String ROWS = "// sales by quarter\n2 3 \"Sales\" Region Quarter\nNorth South\nQ1 Q2 Q3\n"
      + "1 2 3\n4 \"(missing)\" 6\n";
  // the same table stored column by column
  static final String COLUMNS = "2 3 \"Sales\" Region Quarter\nNorth South\n"
      + "Q1 1 4\nQ2 2 \"(missing)\"\nQ3 3 6\n";

  static InputStream in(String s) {
    return new ByteArrayInputStream(s.getBytes());
  }

  static void assertSales(DataModel d) {
    assertEquals("Sales", d.getName());
    assertEquals("Region", d.getRowVariableName());
    assertEquals("Quarter", d.getColumnVariableName());
    assertEquals(2, d.getRowCount());
    assertEquals(3, d.getColumnCount());
    assertEquals("South", d.getRowLabel(1));
    assertEquals("Q3", d.getColumnLabel(2));
    assertEquals(2.0, d.getValue(0, 1), 0);
    assertEquals(6.0, d.getValue(1, 2), 0);
    // The missing cell reads as DataModelConstants.MISSING. The range is asserted as 0 to 6 even
    // though the smallest value present is 1.
    assertEquals(DataModelConstants.MISSING, d.getValue(1, 1), 0);
    assertEquals(0.0, d.getRangeLow(), 0);
    assertEquals(6.0, d.getRangeHigh(), 0);
  }

  @Test
  public void readsTheSameTableInEachFormat() throws Exception {
    File f = File.createTempFile("sales", ".dat");
    f.deleteOnExit();
    Files.write(f.toPath(), ROWS.getBytes());
    TextData td = new TextData(f.getPath());
    assertFalse(td.getLoadError());
    assertSales(td);
    assertSales(new TextDataE(f.toURI().toURL()));
    assertSales(new TextDataE(new StringReader(ROWS)));
    // In column form, each line after the row labels starts with a column label followed by that
    // column's value for every row.
    TextColumnData tc = new TextColumnData(in(COLUMNS));
    assertFalse(tc.getLoadError());
    assertSales(tc);
  }

  @Test
  public void aMissingFirstValueLeavesTheRangeToTheOthers() throws Exception {
    // The first value is missing, so every loader must take its range only from -2 and 5.
    String rows = "1 3 \"S\" R C\nr\na b c\n\"(missing)\" -2 5\n";
    DataModel[] models = {new TextData(in(rows)), new TextDataE(in(rows)),
        new TextColumnData(in("1 3 \"S\" R C\nr\na \"(missing)\"\nb -2\nc 5\n"))};
    for (DataModel d : models) {
      assertEquals(-2.0, d.getRangeLow(), 0);
      assertEquals(5.0, d.getRangeHigh(), 0);
    }
  }

  @Test
  public void aTableWithNoRowsLoadsEmpty() throws Exception {
    // With zero rows the header is followed directly by the column labels, with no row-label line,
    // and loading still succeeds.
    String empty = "0 3 \"S\" R C\na b c\n";
    TextData td = new TextData(in(empty));
    TextColumnData tc = new TextColumnData(in(empty));
    assertFalse(td.getLoadError() || tc.getLoadError());
    for (DataModel d : new DataModel[] {td, new TextDataE(in(empty)), tc})
      assertEquals("c", d.getColumnLabel(2));
  }

  @Test
  public void malformedFilesAreReported() throws Exception {
    assertTrue(new TextData(in("x")).getLoadError());
    // The non-numeric x among the values marks the whole load as failed.
    assertTrue(new TextData(in("2 3 \"Sales\" Region Quarter\nNorth South\nQ1 Q2 Q3\n1 2 3\n4 x 6\n")).getLoadError());
    // Only one of the three column lines is present, which counts as a load error.
    assertTrue(new TextColumnData(in("2 3 \"Sales\" Region Quarter\nNorth South\nQ1 1 4\n")).getLoadError());
    assertTrue(new TextData("/no/such/file.dat").getLoadError());
    try {
      new TextDataE(in("x"));
      fail();
    } catch (DataFormatException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Number of rows not numeric"));
    }
    try {
      // A quoted value other than the missing marker is refused with an error naming the row.
      new TextDataE(in("1 2 \"S\" R C\nr\nc1 c2\n1 \"2\"\n"));
      fail();
    } catch (DataFormatException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Data value for row = "));
    }
  }
}
