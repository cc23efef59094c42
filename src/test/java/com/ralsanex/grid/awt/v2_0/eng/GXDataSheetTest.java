package com.ralsanex.grid.awt.v2_0.eng;

import static org.junit.Assert.assertEquals;

import com.ralsanex.grid.awt.v2_0.GXGridCore;
import org.junit.Before;
import org.junit.Test;

public class GXDataSheetTest {

  private GXGridCore grid;

  @Before
  public void setUp() {
    grid = new GXGridCore(6, 6);
    grid.getParam().setData(new GXDataSheet(grid));
    grid.setRowCount(6);
    grid.setColCount(6);
    // a1..b3 = 1 2 / 3 4 / 5 -6
    String[] values = { "1", "2", "3", "4", "5", "-6" };
    for (int i = 0; i < values.length; i++) {
      grid.setCellValue(1 + i / 2, 1 + i % 2, values[i]);
    }
  }

  private String calc(String formula) {
    grid.setCellValue(6, 6, formula);
    return grid.getValueRowCol(6, 6);
  }

  @Test
  public void cellShowsSumOfReferencedCells() {
    grid.setCellValue(1, 3, "=a1+b1");
    assertEquals("3", grid.getValueRowCol(1, 3));
  }

  @Test
  public void rangeFunctions() {
    assertEquals("9", calc("=sum(a1..b3)"));
    assertEquals("-6", calc("=min(a1..b3)"));
    assertEquals("5", calc("=MAX(A1..B3)"));
    assertEquals("2.5", calc("=avg(a1..b2)"));
    assertEquals("3", calc("=avg(a1..a3)"));
    grid.setCellValue(3, 2, "-6.5");
    assertEquals("8.5", calc("=sum(a1..b3)"));
    assertEquals("-6.5", calc("=min(a1..b3)"));
  }

  @Test
  public void precedenceAndBrackets() {
    assertEquals("14", calc("= 2 + 3 * 4"));
    assertEquals("20", calc("=(2+3)*4"));
    assertEquals("18", calc("=2*3^2"));
    assertEquals("64", calc("=2^3^2"));
    assertEquals("3", calc("=10-4-3"));
    assertEquals("-5", calc("=-(2+3)"));
    assertEquals("19", calc("=sum(a1..b3)+2*max(a1..a3)"));
  }

  @Test
  public void eachFunction() {
    assertEquals("7", calc("=a3+b1"));
    assertEquals("-3", calc("=a1-b2"));
    assertEquals("-1", calc("=-a1"));
    assertEquals("12", calc("=a2*b2"));
    assertEquals("3.0", calc("=1.5*b1"));
    assertEquals("1", calc("=b3/a3+2"));
    assertEquals("1024", calc("=b1^10"));
    assertEquals("2.0", calc("=b2^0.5"));
    assertEquals("0.0", calc("=sin(0)"));
    assertEquals("1.0", calc("=cos(0)"));
    assertEquals("0.0", calc("=tan(0)"));
    assertEquals("2.0", calc("=sqrt(b2)"));
    assertEquals("6.0", calc("=neg(b3)"));
    assertEquals("6.0", calc("=abs(b3)"));
    assertEquals("-6.0", calc("=val(b3)"));
    assertEquals("6.0", calc("=abs(-b3)"));
  }

  @Test
  public void bigProductIsNotWrapped() {
    assertEquals("2.5E9", calc("=50000*50000"));
  }

  /** Stores text in a1, which the formula in c1 reads, and returns a1. */
  private String storeTextReadBy(String formula) {
    grid.setCellValue(1, 3, formula);
    grid.setCellValue(1, 1, "abc");
    return grid.getValueRowCol(1, 1);
  }

  @Test
  public void textInAnAddedCellLeavesTheStoreWorking() {
    assertEquals("abc", storeTextReadBy("=a1+1"));
  }

  @Test
  public void textInADividedCellLeavesTheStoreWorking() {
    assertEquals("abc", storeTextReadBy("=a1/2"));
  }

  @Test
  public void zeroDivisorInAChainedDivisionLeavesTheStoreWorking() {
    grid.setCellValue(1, 3, "=a1/b1/2");
    grid.setCellValue(1, 2, "0");
    assertEquals("0", grid.getValueRowCol(1, 2));
  }

  @Test
  public void textInAnAveragedCellLeavesTheStoreWorking() {
    assertEquals("abc", storeTextReadBy("=avg(a1..a2)"));
  }

  @Test
  public void valuesSetOnCellsNotYetStoredAreKept() {
    GXDataSheet sheet = new GXDataSheet(grid);
    sheet.setNumberRowCol(1, 1, 2);
    sheet.setExpressionRowCol(1, 2, "=a1*3");
    assertEquals(6, sheet.getNumberRowCol(1, 2), 0);
  }

  @Test
  public void numberOfATextOrEmptyCellIsZero() {
    GXDataSheet sheet = new GXDataSheet(grid);
    sheet.setExpressionRowCol(1, 1, "abc");
    sheet.setExpressionRowCol(1, 2, "");
    assertEquals(0, sheet.getNumberRowCol(1, 1), 0);
    assertEquals(0, sheet.getNumberRowCol(1, 2), 0);
  }

  @Test
  public void columnLettersRunPastZ() {
    assertEquals("z1", GXDataSheet.cellToText(1, 26));
    assertEquals("ba2", GXDataSheet.cellToText(2, 53));
    assertEquals(53, GXDataSheet.textToCell("ba2").col);
  }

  @Test
  public void changedCellRecomputesDependants() {
    grid.setCellValue(1, 3, "=a1+b1");
    grid.setCellValue(1, 4, "=c1*10");
    grid.setCellValue(1, 1, "5");
    assertEquals("7", grid.getValueRowCol(1, 3));
    assertEquals("70", grid.getValueRowCol(1, 4));
  }

  @Test
  public void cycleShowsCycle() {
    grid.setCellValue(4, 1, "=b4+1");
    grid.setCellValue(4, 2, "=a4+1");
    assertEquals("Cycle!", grid.getValueRowCol(4, 2));
  }

  @Test
  public void wrongArgumentCountLeavesCellUncomputed() {
    assertEquals("=sin()", calc("=sin()"));
    assertEquals("=1*", calc("=1*"));
    assertEquals("=(1+2", calc("=(1+2"));
  }

  @Test
  public void malformedFormulaLeavesLaterStoresWorking() {
    grid.setCellValue(1, 3, "=(a1+b1");
    grid.setCellValue(1, 4, "=a1+b1");
    grid.setCellValue(1, 2, "7");
    assertEquals("=(a1+b1", grid.getValueRowCol(1, 3));
    assertEquals("8", grid.getValueRowCol(1, 4));
  }
}
