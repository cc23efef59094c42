/*
 * Tests that each cell control edits the current cell of a shown grid. edit puts a control and a
 * starting value into cell (1,1) through a style, makes that cell current and activates it; the
 * test then changes the control, and store deactivates the cell and reads the value the grid kept.
 * The frame is made visible in setUp because edit asserts that the control is showing. The last
 * test paints the grid into an image and samples pixels inside cells.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each cell control edits the current cell of a shown grid and the grid stores its value;
 * labels and images draw their cells.
 */
public class GXControlsTest
{
	Frame frame;
	GXGridCore grid;

	@Before
	public void setUp()
	{
		frame = new Frame();
		grid = new GXGridCore(5, 5);
		frame.add(grid);
		frame.setSize(500, 300);
		frame.setVisible(true);
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	/**
	 * Puts the control with a value in cell (1,1), starts editing it and returns the control.
	 */
	GXControl edit(GXControl control, String value)
	{
		grid.setStyleRange(new GXRange(1, 1, 1, 1), new GXStyle().setControl(control).setValue(value));
		grid.setCurrentCell(1, 1);
		// Activation must succeed and put the control on screen; otherwise the test would go on to
		// edit a hidden control.
		assertTrue(grid.activateCurrentCell(true));
		assertTrue(((java.awt.Component)control).isShowing());
		return control;
	}

	String store()
	{
		// Deactivating the current cell is the step that stores the control's value in the grid.
		assertTrue(grid.deactiveCurrentCell());
		return grid.getValueRowCol(1, 1);
	}

	@Test
	public void textField()
	{
		GXTextField field = (GXTextField)edit(new GXTextField(grid), "old");
		field.setText("new");
		assertEquals("new", store());
		// Undo restores the value the cell held before the edit was stored.
		assertTrue(grid.undo());
		assertEquals("old", grid.getValueRowCol(1, 1));
	}

	@Test
	public void listBox()
	{
		// The choices are separated by newlines; the value "1" selects index 1, and selecting
		// index 2 stores "2", so the cell holds the index and not the text.
		grid.setCellChoice(1, 1, "a\nb\nc");
		GXListBox list = (GXListBox)edit(new GXListBox(grid), "1");
		assertEquals(1, list.getSelectedIndex());
		list.select(2);
		assertEquals("2", store());
	}

	@Test
	public void dateAndTimeFields() throws Exception
	{
		final GXDateField date = (GXDateField)edit(new GXDateField(grid), "01/02/00");
		assertEquals("01/02/00", date.getDisplayString());
		// on the event thread, as in maskEdit
		java.awt.EventQueue.invokeAndWait(() -> date.setData("12/24/99", false));
		date.setModified(true);
		assertEquals("12/24/99", store());
		final GXTimeField time = (GXTimeField)edit(new GXTimeField(grid), "01:02:03");
		assertEquals("01:02:03", time.getDisplayString());
		java.awt.EventQueue.invokeAndWait(() -> time.setData("10:30:15", false));
		time.setModified(true);
		assertEquals("10:30:15", store());
	}

	@Test
	public void maskEdit() throws Exception
	{
		// Starting from a null value, typing nine digits stores "ssn: 123-45-6789", with the
		// mask's own text and dashes around the digits.
		final GXMaskEdit mask = (GXMaskEdit)edit(new GXMaskEdit(grid), null);
		// on the event thread, so that the field's focus event cannot move the caret half-way
		java.awt.EventQueue.invokeAndWait(() -> mask.setData("123456789"));
		mask.setModified(true);
		assertEquals("ssn: 123-45-6789", store());
	}

	@Test
	public void spinner()
	{
		// The value "4" shows as the int 4, and setting 7 stores the string "7".
		GXSpinner spinner = (GXSpinner)edit(new GXSpinner(grid), "4");
		assertEquals(4, spinner.getValue());
		spinner.setValue(7);
		assertEquals("7", store());
	}

	@Test
	public void labelAndImageDrawTheirCells()
	{
		// A 200 by 200 image filled red; the test samples the centre pixel of the image's cell.
		BufferedImage red = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = red.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 200, 200);
		grid.setStyleRange(new GXRange(1, 1, 1, 1), new GXStyle().setControl(new GXImage(grid, red)));
		grid.setStyleRange(new GXRange(2, 2, 2, 2), new GXStyle().setControl(new GXLabel(grid)).setBackground(Color.blue).setValue("x"));
		BufferedImage screen = new BufferedImage(grid.getWidth(), grid.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Painting into an off-screen image lets the test read pixels back: the centre of (1,1)
		// must be red, and a point 3 pixels in from the corner of (2,2) must be the label's blue
		// background.
		grid.paint(screen.getGraphics());
		Rectangle image = grid.calcRectFromRowCol(1, 1);
		Rectangle label = grid.calcRectFromRowCol(2, 2);
		assertEquals(Color.red.getRGB(), screen.getRGB(image.x + image.width / 2, image.y + image.height / 2));
		assertEquals(Color.blue.getRGB(), screen.getRGB(label.x + 3, label.y + 3));
	}
}
