/*
 * Builds a GXMsgBox without showing it, checks that its width follows the message text, then shows
 * it and closes it on the event thread.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import org.junit.Test;

/**
 * The message box fits its width to the message and closes on OK.
 */
public class GXMsgBoxTest
{
	@Test
	public void showsTheMessageAndClosesOnOk() throws Exception
	{
		Frame frame = new Frame();
		final GXMsgBox box = new GXMsgBox(frame, "Hi");
		int insets = box.getInsets().left + box.getInsets().right;
		assertEquals(insets + 150, box.getSize().width);
		String text = "A message much longer than the smallest box can hold";
		box.setMessage(text);
		// The content width is the message's pixel width plus 40, so a 300-pixel message gives a
		// box 340 pixels wide plus insets, with OK at 340 / 2 - 20 = 150.
		int width = box.getFontMetrics(box.font).stringWidth(text) + 40;
		assertEquals(insets + width, box.getSize().width);
		assertEquals(width / 2 - 20, box.ok.getX());
		EventQueue.invokeAndWait(() -> box.setVisible(true));
		assertTrue(box.isShowing());
		EventQueue.invokeAndWait(() -> box.actionPerformed(new ActionEvent(box.ok, ActionEvent.ACTION_PERFORMED, "OK")));
		assertFalse(box.isDisplayable());
		frame.dispose();
	}
}
