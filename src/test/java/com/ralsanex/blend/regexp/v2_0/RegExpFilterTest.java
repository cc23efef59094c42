/*
 * Checks OBRegExp matching directly with match(text, 0). Also checks RegExpFilter, a key listener
 * that keeps keys out of a text component when the resulting text would not match. The cases cover
 * anchors, escapes inside brackets, alternatives and groups. The last test shows a real AWT
 * TextField and types with Robot, so it needs a display and keyboard focus.
 */
package com.ralsanex.blend.regexp.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsanex.blend.text.v2_0.Keys;
import com.ralsanex.blend.text.v2_0.Text;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class RegExpFilterTest {
    @Test
    public void filterLetsOnlyMatchingKeysIntoTheText() {
        // 12a fails, so a pattern must cover the whole input, not just a prefix of it.
        assertTrue(OBRegExp.compile("[0-9]+").match("123", 0));
        assertFalse(OBRegExp.compile("[0-9]+").match("12a", 0));

        Text t = new Text();
        // [0-9]* accepts the empty string and every run of digits, so each digit passes and the a
        // is kept out.
        t.addKeyListener(new RegExpFilter("[0-9]*"));
        Keys.type(t, "12a3");
        assertEquals("123", t.getText());
    }

    @Test
    public void anAnchorOutOfPlaceFailsTheMatch() {
        assertTrue(OBRegExp.compile("^[0-9]+$").match("12", 0));
        assertFalse(OBRegExp.compile("^[0-9]+$").match("12a", 0));
        // A caret in the middle of a pattern cannot match, so the match fails.
        assertFalse(OBRegExp.compile("1^2").match("12", 0));
    }

    @Test
    public void anEscapeInBracketsKeepsItsClass() {
        assertFalse(OBRegExp.compile("[\\d]+").match("12a", 0));
        // \d keeps its digit class inside brackets. [\d]+ still stops at the a, and [^a\d]
        // excludes 5 as a digit.
        assertFalse(OBRegExp.compile("[^a\\d]").match("5", 0));
    }

    @Test
    public void eitherLiteralWordOfAnAlternativeMatches() {
        assertTrue(OBRegExp.compile("ab|cd").match("cd", 0));
        // Each alternative must take the whole input, so abcd, which holds both words, fails.
        assertFalse(OBRegExp.compile("ab|cd").match("abcd", 0));
    }

    @Test
    public void wordsAfterAGroupStayOutsideIt() {
        // The alternative after the group reads as (ab) followed by c or d, so abd matches.
        assertTrue(OBRegExp.compile("(ab)c|d").match("abd", 0));
    }

    @Test
    public void realKeysOnATextFieldGoInOnlyWhenTheFilterLetsThem() throws Exception {
        Frame f = new Frame();
        TextField t = new TextField();
        t.addKeyListener(new RegExpFilter("[0-9]*"));
        f.add(t);
        try {
            // The bounds and visibility are set on the event thread. A real click 20 pixels in at
            // mid height then focuses the field, polled up to 50 times at 20 ms.
            EventQueue.invokeAndWait(() -> {
                f.setBounds(50, 50, 200, 60);
                f.setVisible(true);
            });
            Robot robot = new Robot();
            robot.setAutoDelay(20);
            robot.waitForIdle();
            Point at = t.getLocationOnScreen();
            robot.mouseMove(at.x + 20, at.y + t.getHeight() / 2);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            for (int i = 0; i < 50 && !t.isFocusOwner(); i++)
                Thread.sleep(20);
            // The A key comes between the digits and must be refused.
            for (int k : new int[] {KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_A, KeyEvent.VK_3}) {
                robot.keyPress(k);
                robot.keyRelease(k);
            }
            robot.waitForIdle();
            assertEquals("123", t.getText());

            // With the caret between 1 and 2, the 9 is inserted there, giving 193 rather than
            // being appended.
            EventQueue.invokeAndWait(() -> t.setCaretPosition(1));
            robot.keyPress(KeyEvent.VK_9);
            robot.keyRelease(KeyEvent.VK_9);
            robot.waitForIdle();
            assertEquals("193", t.getText());
        } finally {
            f.dispose();
        }
    }
}
