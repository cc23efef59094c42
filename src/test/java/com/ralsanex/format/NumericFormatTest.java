package com.ralsanex.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumericFormatTest {

  @Test
  public void formatsPrecisionWidthAndSymbols() {
    NumericFormat f = new NumericFormat();
    assertEquals("3.1416", f.format(3.14159));
    assertEquals(".5", f.format(0.5));
    f.setPrecision(2);
    assertEquals("-1234.50", f.format(-1234.5));
    f.setWidth(10);
    assertEquals("3.14      ", f.format(3.14159));
  }

  @Test
  public void decimalPositionAlignsANumberThatFillsTheWidth() {
    NumericFormat f = new NumericFormat();
    f.setPrecision(2);
    f.setDecimalPosition(6);
    assertEquals("    12.34", f.format(12.34));
    assertEquals(" 12345.67", f.format(12345.67));
  }

  @Test
  public void defaultPrecisionTrimsTrailingZeros() {
    assertEquals("3.00", new NumericFormat(2).format(2.999));
    NumericFormat f = new NumericFormat();
    f.setPrecision(2);
    f.setAddLeadingZero(true);
    assertEquals("0.50", f.format(0.5));
  }

  @Test
  public void negativesInParenthesesOrSignOnTheRight() {
    NumericFormat f = new NumericFormat();
    f.setPrecision(2);
    f.setParenthesesForNegative(true);
    assertEquals("(3.14)", f.format(-3.14159));
    f = new NumericFormat();
    f.setPrecision(2);
    f.setSignOnLeft(false);
    assertEquals("3.50-", f.format(-3.5));
    f = new NumericFormat();
    f.setPositiveSymbol("+");
    assertEquals("+5", f.format(5));
  }

  @Test
  public void decimalSymbolAndScientificForm() {
    NumericFormat f = new NumericFormat();
    f.setPrecision(2);
    f.setDecimalSymbol(",");
    assertEquals("3,14", f.format(3.14159));
    f = new NumericFormat();
    f.setPrecision(3);
    assertEquals("1.2345678e+4", f.scientificFormat(true, "12345", "678"));
  }
}
