package com.ralsanex.blend.mask.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static com.ralsanex.blend.text.v2_0.Keys.focus;
import static com.ralsanex.blend.text.v2_0.Keys.press;
import static com.ralsanex.blend.text.v2_0.Keys.type;

import java.awt.event.KeyEvent;
import java.util.Calendar;
import org.junit.Test;

public class MaskEditTest {
    @Test
    public void typedKeysFillTheMaskedFields() {
        MaskEdit ssn = new MaskEdit("###-##-####");
        type(ssn, "123456789");
        assertEquals("123-45-6789", ssn.getDisplayString());
        assertEquals("123456789", ssn.getData());

        CurrencyField money = new CurrencyField();
        focus(money);
        type(money, "1234.56");
        assertEquals(1234, money.getDollars());
        assertEquals(56, money.getCents());
        // one digit after the separator is tenths
        money.setData("12.3");
        assertEquals(30, money.getCents());

        DateField date = new DateField(DateField.MM_DD_YYYY);
        type(date, "12252000");
        assertEquals("12/25/2000", date.getText());
        assertEquals(2000, date.getCalendar().get(Calendar.YEAR));

        // the up key spins the selected field of a SmartEdit
        TimeField time = new TimeField();
        time.setHour(10);
        time.select(0, 2);
        press(time, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        assertEquals(11, time.getHour());
    }

    @Test
    public void maskRejectsAWrongCharacter() {
        MaskEdit ssn = new MaskEdit("###-##-####");
        type(ssn, "12a3");
        assertEquals("123", ssn.getData());
        assertFalse(ssn.setData("12a"));
    }

    @Test(timeout = 5000)
    public void dateLongerThanTheMaskIsRefused() {
        assertFalse(new DateField().setData("12/24/1999", false));
    }
}
