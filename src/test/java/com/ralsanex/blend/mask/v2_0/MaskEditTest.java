/*
 * Feeds keys into MaskEdit, CurrencyField, DateField and TimeField through the focus, press and
 * type helpers from the text package. Each test reads back the display text and the stripped data.
 * Covers filling masks, dropping characters that don't fit, replacing data, cut with an escaped
 * literal, and date validity checks. The last test shows a real frame and drives it with Robot, so
 * it needs a display and real keyboard focus.
 */
package com.ralsanex.blend.mask.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.ralsanex.blend.text.v2_0.Keys.focus;
import static com.ralsanex.blend.text.v2_0.Keys.press;
import static com.ralsanex.blend.text.v2_0.Keys.type;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class MaskEditTest {
    @Test
    public void typedKeysFillTheMaskedFields() {
        // In ###-##-#### each # takes a digit and the dashes are literals. The data holds the nine
        // digits, and the display string adds the dashes.
        MaskEdit ssn = new MaskEdit("###-##-####");
        type(ssn, "123456789");
        assertEquals("123-45-6789", ssn.getDisplayString());
        assertEquals("123456789", ssn.getData());

        CurrencyField money = new CurrencyField();
        focus(money);
        type(money, "1234.56");
        // 1234.56 splits at the separator into 1234 dollars and 56 cents.
        assertEquals(1234, money.getDollars());
        assertEquals(56, money.getCents());
        // one digit after the separator is tenths
        money.setData("12.3");
        assertEquals(30, money.getCents());

        DateField date = new DateField(DateField.MM_DD_YYYY);
        // Eight digits fill the month, day and year, and the slashes come from the mask.
        type(date, "12252000");
        assertEquals("12/25/2000", date.getText());
        assertEquals(2000, date.getCalendar().get(Calendar.YEAR));

        // the up key spins the selected field of a SmartEdit
        TimeField time = new TimeField();
        time.setHour(10);
        // Selecting characters 0 to 2 marks the hour part, so the up key adds one hour to it.
        time.select(0, 2);
        press(time, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        assertEquals(11, time.getHour());
    }

    @Test
    public void maskRejectsAWrongCharacter() {
        MaskEdit ssn = new MaskEdit("###-##-####");
        // The a does not fit a # slot and is dropped, while the digits after it still go in.
        // setData with the same bad character returns false.
        type(ssn, "12a3");
        assertEquals("123", ssn.getData());
        assertFalse(ssn.setData("12a"));
    }

    @Test
    public void setDataReplacesTheOldData() {
        MaskEdit ssn = new MaskEdit("###-##-####");
        ssn.setData("123456789");
        // A shorter second setData leaves no trailing digits from the first.
        ssn.setData("98");
        assertEquals("98", ssn.getData());
    }

    @Test(timeout = 5000)
    public void cutWorksWithAnEscapedMaskLiteral() {
        // The Java string is backslash then A, so the mask has a literal A and then three digit
        // slots. Selecting 1 to 2 covers the first digit, so cut leaves 23.
        MaskEdit m = new MaskEdit("\\A###");
        m.setData("123");
        m.select(1, 2);
        m.cut();
        assertEquals("23", m.getData());
    }

    @Test(timeout = 5000)
    public void dateLongerThanTheMaskIsRefused() {
        // A ten-character date must be refused with false by the default DateField, and the call
        // must return within the timeout.
        assertFalse(new DateField().setData("12/24/1999", false));
    }

    @Test
    public void dateIsCheckedByItsOwnMonthNotTheShownOne() {
        DateField date = new DateField(DateField.MM_DD_YYYY);
        // February is set first. The 30th must still be accepted, because it is checked against
        // March, the month being set.
        date.setData("02/10/2000", false);
        assertTrue(date.setData("03/30/2000", false));
    }

    /**
     * Polls the condition up to 100 times, 20 ms apart (about 2 seconds), and returns either way.
     * The caller's assertions report any failure.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            Thread.sleep(20);
    }

    @Test
    public void clickedPartStaysSelectedWhenTheFocusArrives() throws Exception {
        Frame frame = new Frame();
        TextField other = new TextField(5);
        TimeField time = new TimeField();
        try {
            // Layout, showing, the 10:30 time and the focus request all run on the event thread.
            // Focus goes to the other field, so the time field is unfocused when it is clicked.
            EventQueue.invokeAndWait(() -> {
                frame.setLayout(new FlowLayout());
                frame.add(other);
                frame.add(time);
                frame.pack();
                frame.setVisible(true);
                time.setHour(10);
                time.setMinute(30);
                other.requestFocus();
            });
            Robot robot = new Robot();
            robot.setAutoDelay(20);
            await(other::hasFocus);
            // a real click on the hours (the field current before) of the unfocused field, then the up key
            Point p = time.getLocationOnScreen();
            // x is one digit's width plus 2 pixels into the field, which lands inside the hours. y
            // is the middle of the field's height.
            robot.mouseMove(p.x + time.getFontMetrics(time.getFont()).stringWidth("1") + 2, p.y + time.getHeight() / 2);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            await(time::hasFocus);
            // waitForIdle lets focus handling finish before the key, so the up key must still act
            // on the hours the click chose.
            robot.waitForIdle();
            robot.keyPress(KeyEvent.VK_UP);
            robot.keyRelease(KeyEvent.VK_UP);
            // Polls until the text starts with 11:30 before asserting, so a timing failure shows
            // the actual text.
            await(() -> time.getText().startsWith("11:30"));
            assertEquals("11:30", time.getText().substring(0, 5));
        } finally {
            frame.dispose();
        }
    }
}
