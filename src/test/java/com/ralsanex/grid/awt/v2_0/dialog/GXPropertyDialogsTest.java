/*
 * Drives GXGridPropertiesDlg and GXCellProperty without showing them, calling their listener
 * methods with hand-built events, then checks which changes reach the grid. The grid dialog edits
 * its own grid, dlg.grid, and copies it to the target only on OK. The cell sheet hands its style
 * to an ActionListener on OK, which here writes it to cell (1,1).
 */
package com.ralsanex.grid.awt.v2_0.dialog;

import static org.junit.Assert.*;

import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXListBox;
import com.ralsanex.grid.awt.v2_0.GXRange;
import com.ralsanex.grid.awt.v2_0.GXStyle;
import com.ralsanex.grid.awt.v2_0.GXTextField;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import org.junit.Test;

/**
 * The grid properties dialog and the cell property sheet: a change confirmed with OK reaches the
 * grid.
 */
public class GXPropertyDialogsTest
{
	private static void click(ActionListener l, Object source)
	{
		// Calls the listener directly, so a button press needs neither a shown window nor the
		// event queue.
		l.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
	}

	private static void check(GXGridPropertiesDlg dlg, java.awt.Checkbox box, boolean state)
	{
		// AWT's setState fires no ItemEvent, so the matching event is passed to the dialog by
		// hand.
		box.setState(state);
		dlg.itemStateChanged(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box,
			state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	@Test
	public void gridPropertiesReachTheGridOnOk()
	{
		GXGridCore target = new GXGridCore(5, 5);
		target.setDrawHLine(true);
		GXGridPropertiesDlg dlg = new GXGridPropertiesDlg(target);
		dlg.init();
		check(dlg, dlg.m_bHorizontalLine, false);
		dlg.m_listColors.select(0);
		// button12 updates dlg.grid only; target keeps its horizontal lines until OK, when it also
		// gets red, colour entry 0.
		click(dlg, dlg.button12);
		assertFalse(dlg.grid.getDrawHLine());
		assertTrue(target.getDrawHLine());
		click(dlg, dlg.m_buttonOK);
		assertFalse(target.getDrawHLine());
		assertEquals(Color.red, target.getGridLineColor());
		dlg.dispose();
	}

	@Test
	public void cancelAndUnchosenColorsLeaveTheGrid()
	{
		GXGridCore target = new GXGridCore(5, 5);
		target.setDrawVLine(true);
		target.setGridLineColor(Color.gray);
		GXGridPropertiesDlg dlg = new GXGridPropertiesDlg(target);
		dlg.init();
		// button12 is pressed with no colour chosen, and the OK after the second init still leaves
		// the grid gray, so an unchosen colour changes nothing.
		click(dlg, dlg.button12);
		check(dlg, dlg.m_bVerticalLine, false);
		click(dlg, dlg.m_buttonCancel);
		assertTrue(target.getDrawVLine());
		// reopening reloads the dialog from the grid
		dlg.init();
		click(dlg, dlg.m_buttonOK);
		assertTrue(target.getDrawVLine());
		assertEquals(Color.gray, target.getGridLineColor());
		dlg.dispose();
	}

	@Test
	public void cellPropertiesReachTheGridOnOk()
	{
		final GXGridCore grid = new GXGridCore(5, 5);
		GXListBox listBox = new GXListBox(grid);
		// After registration the list box appears as entry 2 of the control page's list, and
		// choosing that entry sets this very instance as the cell's control.
		grid.registerControl(listBox, GXGridCore.LISTBOX);
		final GXCellProperty sheet = new GXCellProperty(new Frame(), "Cell", false, grid);
		GXStyle old = new GXStyle();
		grid.getStyleRowCol(1, 1, old);
		sheet.setStyle(old);
		sheet.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (e.getActionCommand().equals("OK"))
				{
					GXStyle style = new GXStyle();
					sheet.readStyle(style);
					grid.setStyleRange(new GXRange(1, 1, 1, 1), style);
				}
			}
		});

		sheet.getColorProperty().setBgColor(Color.green);
		GXCellBorder border = sheet.cellBorder;
		// Selecting radioButton1 through its ItemEvent yields a frame value of 3, and the left
		// border colour comes back as border index 1.
		border.itemStateChanged(new ItemEvent(border.radioButton1, ItemEvent.ITEM_STATE_CHANGED, border.radioButton1,
			ItemEvent.SELECTED));
		border.setLeftBorderColor(Color.blue);
		GXControlProperty controls = sheet.getControlProperty();
		assertEquals("GXListBox", controls.list1.getItem(2));
		controls.list1.select(2);
		controls.itemStateChanged(new ItemEvent(controls.list1, ItemEvent.ITEM_STATE_CHANGED, controls.list1,
			ItemEvent.SELECTED));
		// The choice text keeps its newline, and setInitValue becomes the cell's value.
		controls.edit1.setText("a\nb");
		controls.setInitValue("1");
		// The sheet's OK only notifies its listeners; the style reaches (1,1) through the listener
		// above.
		sheet.actionPerformed(new ActionEvent(sheet, ActionEvent.ACTION_PERFORMED, "OK"));

		GXStyle style = new GXStyle();
		grid.getStyleRowCol(1, 1, style);
		assertEquals(Color.green, style.getBackground());
		assertEquals(3, style.getDraw3dFrame());
		assertEquals(Color.blue, style.getBorders(1));
		assertSame(listBox, style.getControl());
		assertEquals("a\nb", style.getChoice());
		assertEquals("1", style.getValue());
	}

	@Test
	public void aLookedUpStyleIsReadBackFromThePages()
	{
		GXGridCore grid = new GXGridCore(5, 5);
		GXCellProperty sheet = new GXCellProperty(new Frame(), "Cell", false, grid);
		// in lookup mode the sheet keeps no copy of the style, so only its pages are read back
		sheet.setLookup(true);
		GXTextField text = new GXTextField(grid);
		sheet.setStyle(new GXStyle().setBackground(Color.blue).setHorizontalAlignment(3).setDraw3dFrame(3)
			.setBorders(0, Color.red).setBorders(1, Color.green).setBorders(2, Color.yellow).setBorders(3, Color.cyan)
			.setControl(text));
		GXStyle style = new GXStyle();
		// Each field set above comes back unchanged, and the control comes back as the same
		// GXTextField instance, so the pages carry the whole style.
		sheet.readStyle(style);
		assertEquals(Color.blue, style.getBackground());
		assertEquals(3, style.getHorizontalAlignment());
		assertEquals(3, style.getDraw3dFrame());
		assertEquals(Color.red, style.getBorders(0));
		assertEquals(Color.green, style.getBorders(1));
		assertEquals(Color.yellow, style.getBorders(2));
		assertEquals(Color.cyan, style.getBorders(3));
		assertSame(text, style.getControl());
		// inset and raised frames show no border colours
		sheet.setCellBorderType(1);
		assertTrue(sheet.cellBorder.radioButton3.getState());
		assertFalse(sheet.cellBorder.cLeft.isVisible());
		sheet.dispose();
	}
}
