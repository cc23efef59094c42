/*
 * Tests GXGridCore as a store of values and styles, with no window: cell values and header labels,
 * a style set over a range and read back for one cell, and GXStyle cloning and exclusion.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;

import org.junit.Test;

/**
 * The spreadsheet grid holding values and styles.
 */
public class GXGridCoreTest
{
	@Test
	public void holdsValuesWithHeaders()
	{
		GXGridCore grid = new GXGridCore(5, 5);
		grid.setCellValue(1, 1, "hello");
		// With these label settings, row 0 shows the column letters A and B, and column 0 shows
		// row numbers.
		grid.setColLabel(2);
		grid.setRowLabel(1);
		assertEquals("hello", grid.getValueRowCol(1, 1));
		assertEquals("hello", grid.getCellValue(1, 1));
		assertEquals("A", grid.getCellValue(0, 1));
		assertEquals("B", grid.getCellValue(0, 2));
		assertEquals("2", grid.getCellValue(2, 0));
	}

	@Test
	public void stylesSetOnARangeAreReadBack()
	{
		GXGridCore grid = new GXGridCore(5, 5);
		Font font = new Font("Dialog", Font.BOLD, 14);
		grid.setStyleRange(new GXRange(1, 1, 2, 2), new GXStyle().setBackground(Color.red).setForeground(Color.blue)
			.setFont(font).setHorizontalAlignment(2).setBorders(Color.green));
		GXStyle style = new GXStyle();
		grid.getStyleRowCol(2, 2, style);
		assertEquals(Color.red, style.getBackground());
		assertEquals(Color.blue, style.getForeground());
		assertEquals(font, style.getFont());
		assertEquals(2, style.getHorizontalAlignment());
		assertEquals(Color.green, style.getBorders(0));
		GXStyle outside = new GXStyle();
		grid.getStyleRowCol(3, 3, outside);
		// A cell outside the styled range has no background included in its style.
		assertFalse(outside.getIncludeBackground());
	}

	@Test
	public void aCloneKeepsItsOwnBordersAndExcludeRemoves()
	{
		// Changing a border on the clone below must leave the original's borders green.
		GXStyle style = new GXStyle().setBorders(Color.green).setForeground(Color.blue);
		((GXStyle)style.clone()).setBorders(0, Color.red);
		assertEquals(Color.green, style.getBorders(0));
		// coMtExclude removes the attributes that the other style sets, here the background, and
		// keeps the rest, such as the foreground.
		style.changeStyle(new GXStyle().setBackground(Color.red), GXStyle.coMtExclude);
		assertFalse(style.getIncludeBackground());
		assertTrue(style.getIncludeForeground());
	}
}
