/*
 * Tests text pictures. Each run of the picture character in a template is a field, and successive
 * arg calls fill the fields in order, each value right-justified to the field's width. QuickFormat
 * adds numeric precision and a layout with parentheses for negatives, and TextAlignment centres
 * text in a given width.
 */
package com.ralsanex.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PictureTest {

  @Test
  public void textPictureFillsFieldsRightJustified() {
    // "______" is six wide, so "Bob" gets three leading spaces, and "___" holds 42 as " 42".
    assertEquals("Name:    Bob Age:  42",
      new TextPicture("Name: ______ Age: ___").arg("Bob").arg(42).toString());
    TextPicture hashes = new TextPicture("a=## b=###");
    hashes.setPictureChar('#');
    assertEquals("a= 1 b= 22", hashes.arg(1).arg(22).toString());
  }

  @Test
  public void quickFormatFillsPictureWithNumbers() {
    assertEquals("x=  7", new QuickFormat("x=___").arg(7).toString());
    // With nfmt(8, 2) the value shows as "3.14", padded on the right to the eight-character field.
    assertEquals("pi=3.14    ", new QuickFormat("pi=________").nfmt(8, 2).arg(3.14159).toString());
    // pre(3) gives three decimals: -2.500, right-justified in nine characters.
    assertEquals("v=   -2.500", new QuickFormat("v=_________").pre(3).arg(-2.5).toString());
  }

  @Test
  public void numericPictureParenthesesLayout() {
    // In the "(N)" layout a negative sits in parentheses, and a positive keeps a space where the
    // closing parenthesis would go, so the digits of both line up.
    assertEquals("[      (12)]", new QuickFormat("[__________]", "(N)").arg(-12).toString());
    assertEquals("[       12 ]", new QuickFormat("[__________]", "(N)").arg(12).toString());
  }

  @Test
  public void textAlignmentCentres() {
    assertEquals("  ab  ", new TextAlignment("ab", TextAlignment.CENTER, 6).toString());
  }
}
