package com.ralsanex.blend.text.v2_0;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/** Test helper: hands key and focus events to a Text's process methods, as the AWT would. */
public class Keys {
    /**
     * Only KEY_PRESSED is sent, carrying the character; no KEY_TYPED follows.
     */
    public static void press(Text t, int code, char ch) {
        t.processKeyEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, code, ch));
    }

    public static void type(Text t, String s) {
        for (char c : s.toCharArray())
            press(t, KeyEvent.getExtendedKeyCodeForChar(c), c);
    }

    public static void focus(Text t) {
        t.processFocusEvent(new FocusEvent(t, FocusEvent.FOCUS_GAINED));
    }
}
