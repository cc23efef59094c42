package com.ralsanex.blend.datetimefield.v2_0;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import org.junit.Test;

public class DateTimeFieldTest {
    static void press(DateTimeField f, int code) {
        f.processKeyEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void clickedFieldSpinsWithTheArrowKeys() {
        DateTimeField f = new DateTimeField("M/dd/yyyy", Locale.US);
        f.setDateTime(12, 25, 2000);
        DTGadget day = (DTGadget)f.m_gadgets.elementAt(2);
        day.processMouseEvent(new MouseEvent(day, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        press(f, KeyEvent.VK_UP);
        assertEquals("26", day.getText());
        press(f, KeyEvent.VK_RIGHT);
        press(f, KeyEvent.VK_UP);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(f.getDateTime());
        assertEquals(26, gc.get(Calendar.DAY_OF_MONTH));
        assertEquals(2001, gc.get(Calendar.YEAR));
    }

    @Test
    public void zeroTypedAfterADigitIsKeptWhenTheMinuteWasZero() {
        DateTimeField f = new DateTimeField("h:mm", Locale.US);
        f.setDateTime(3, 0, 0, Calendar.PM);
        DTGadget minute = (DTGadget)f.m_gadgets.elementAt(2);
        minute.processMouseEvent(new MouseEvent(minute, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        press(f, KeyEvent.VK_1);
        press(f, KeyEvent.VK_0);
        assertEquals("10", minute.getText());
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(f.getDateTime());
        assertEquals(10, gc.get(Calendar.MINUTE));
    }

    @Test
    public void monthPickedByNameAndTwoDigitYearAreShown() {
        DateTimeField f = new DateTimeField("MMMM d yy", Locale.US);
        int year = new GregorianCalendar().get(Calendar.YEAR);
        f.setDateTime(12, 25, year);
        assertEquals(String.format("%02d", year % 100), ((DTGadget)f.m_gadgets.lastElement()).getText());
        DTGadget month = (DTGadget)f.m_gadgets.elementAt(0);
        month.processMouseEvent(new MouseEvent(month, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        press(f, KeyEvent.VK_J);
        assertEquals("January", month.getText());
    }

    @Test
    public void widerHourIsLaidOutWithTheLaterPartsOnTheShownRow() throws Exception {
        Frame frame = new Frame();
        DateTimeField[] fields = { new DateTimeField("h:mm t", Locale.US), new DateTimeField("h:mm", Locale.US) };
        try {
            EventQueue.invokeAndWait(() -> {
                frame.setLayout(new FlowLayout());
                for (DateTimeField f : fields) {
                    f.setDateTime(3, 5, 0, Calendar.PM);
                    frame.add(f);
                }
                frame.pack();
                frame.setVisible(true);
                for (DateTimeField f : fields)
                    f.setDateTime(12, 5, 0, Calendar.AM);
            });
            for (DateTimeField f : fields) {
                DTGadget hour = (DTGadget)f.m_gadgets.firstElement(), last = (DTGadget)f.m_gadgets.lastElement();
                assertEquals(hour.getPreferredSize().width, hour.getWidth());
                assertEquals(0, last.getY());
            }
        } finally {
            frame.dispose();
        }
    }
}
