package com.ralsanex.blend.regexp.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsanex.blend.text.v2_0.Keys;
import com.ralsanex.blend.text.v2_0.Text;
import org.junit.Test;

public class RegExpFilterTest {
    @Test
    public void filterLetsOnlyMatchingKeysIntoTheText() {
        assertTrue(OBRegExp.compile("[0-9]+").match("123", 0));
        assertFalse(OBRegExp.compile("[0-9]+").match("12a", 0));

        Text t = new Text();
        t.addKeyListener(new RegExpFilter("[0-9]*"));
        Keys.type(t, "12a3");
        assertEquals("123", t.getText());
    }

    @Test
    public void anAnchorOutOfPlaceFailsTheMatch() {
        assertTrue(OBRegExp.compile("^[0-9]+$").match("12", 0));
        assertFalse(OBRegExp.compile("^[0-9]+$").match("12a", 0));
        assertFalse(OBRegExp.compile("1^2").match("12", 0));
    }
}
