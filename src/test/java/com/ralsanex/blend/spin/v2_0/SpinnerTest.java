/*
 * Drives Spinner and Meter by calling processKeyEvent with built key events that carry no
 * character. Each arrow press steps the value by one, and the action events are counted after the
 * release. A Spinner whose third constructor argument is true wraps from its maximum to its
 * minimum. A Meter ignores setValue outside its range.
 */
package com.ralsanex.blend.spin.v2_0;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SpinnerTest {
    /**
     * The key event has no modifiers, time 0 and CHAR_UNDEFINED, as for an action key such as an
     * arrow.
     */
    static KeyEvent key(Component c, int id, int code) {
        return new KeyEvent(c, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void upArrowStepsAndWrapsAtTheTop() {
        Spinner s = new Spinner(0, 10, true);
        final List<ActionEvent> actions = new ArrayList<ActionEvent>();
        s.addActionListener(actions::add);
        s.setValue(5);
        // The press moves 5 to 6. After the release one action has fired.
        s.processKeyEvent(key(s, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP));
        assertEquals(6, s.getValue());
        s.processKeyEvent(key(s, KeyEvent.KEY_RELEASED, KeyEvent.VK_UP));
        assertEquals(1, actions.size());
        s.setValue(10);
        // With wrapping on, up from the maximum 10 gives the minimum 0.
        s.processKeyEvent(key(s, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP));
        assertEquals(0, s.getValue());
    }

    @Test
    public void downArrowStepsFromASetValueWithoutCycling() {
        // The third argument is false here. Down from a value set by setValue steps 5 to 4.
        Spinner s = new Spinner(0, 10, false);
        s.setValue(5);
        s.processKeyEvent(key(s, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN));
        s.processKeyEvent(key(s, KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN));
        assertEquals(4, s.getValue());
    }

    @Test
    public void meterTakesValuesInRangeAndStepsWithTheKeys() {
        Meter m = new Meter(0, 100, Color.red);
        final List<PropertyChangeEvent> changes = new ArrayList<PropertyChangeEvent>();
        final List<ActionEvent> actions = new ArrayList<ActionEvent>();
        m.addPropertyChangeListener(changes::add);
        m.addActionListener(actions::add);
        m.setValue(40);
        // 140 is above 100 and is ignored, so the value stays 40 with only the one value change
        // event.
        m.setValue(140);
        assertEquals(40, m.getValue());
        assertEquals(1, changes.size());
        assertEquals("value", changes.get(0).getPropertyName());
        // The up arrow moves 40 to 41, which fires a second property change and, with the release,
        // one action.
        m.processKeyEvent(key(m, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP));
        m.processKeyEvent(key(m, KeyEvent.KEY_RELEASED, KeyEvent.VK_UP));
        assertEquals(41, m.getValue());
        assertEquals(2, changes.size());
        assertEquals(1, actions.size());
    }
}
