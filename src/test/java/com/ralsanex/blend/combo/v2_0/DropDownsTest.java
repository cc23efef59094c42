package com.ralsanex.blend.combo.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class DropDownsTest {
    Frame frame = new Frame();

    @After
    public void close() {
        frame.dispose();
    }

    List<String> show(ComboBox combo) {
        frame.add(combo);
        frame.addNotify();
        combo.setBounds(0, 0, 160, 24);
        final List<String> commands = new ArrayList<String>();
        combo.addActionListener(e -> commands.add(e.getActionCommand()));
        return commands;
    }

    static void click(Component c, int id) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 2, 2, 1, false));
    }

    static void press(Container keys, String... labels) {
        for (String label : labels)
            for (Component c : keys.getComponents())
                if (c instanceof Button && ((Button) c).getLabel().equals(label))
                    c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, label));
    }

    @Test
    public void focusListenerOfTheComboHearsItsEditor() {
        ListComboBox combo = new ListComboBox();
        final List<String> events = new ArrayList<String>();
        combo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) { events.add("gained " + (e.getSource() == combo)); }
            public void focusLost(FocusEvent e) { events.add("lost " + (e.getSource() == combo)); }
        });
        TextEditField editor = (TextEditField) combo.getEditComponent();
        editor.processFocusEvent(new FocusEvent(editor, FocusEvent.FOCUS_GAINED));
        editor.processFocusEvent(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
        assertEquals("[gained true, lost true]", events.toString());
    }

    @Test
    public void colourPickedInThePanelBecomesTheComboColour() {
        ColorComboBox combo = new ColorComboBox();
        show(combo);
        ColorCanvas swatch = null;
        for (Component c : combo.cpcDropDown.getComponents())
            if (c instanceof ColorCanvas && !Color.black.equals(((ColorCanvas) c).getColor()))
                swatch = (ColorCanvas) c;
        click(swatch, MouseEvent.MOUSE_PRESSED);
        click(swatch, MouseEvent.MOUSE_RELEASED);
        assertEquals(swatch.getColor(), combo.getColor());
        assertEquals(swatch.getColor(), combo.getEditComponent().getItem());
    }

    @Test
    public void dayPickedInTheCalendarIsEnteredInTheDateMask() {
        OBCalendar combo = new OBCalendar();
        List<String> commands = show(combo);
        combo.cpcDropDown.selectItem("12-1-2000");
        // the month arrow goes back to November and forward again
        combo.cpcDropDown.actionPerformed(new ActionEvent(this, 0, "Left"));
        assertEquals("November 2000", combo.cpcDropDown.topRow.tMonthYear.label);
        combo.cpcDropDown.actionPerformed(new ActionEvent(this, 0, "Right"));
        for (DateCanvas day : combo.cpcDropDown.dayCanvas)
            if (day.getDate() == 25)
                click(day, MouseEvent.MOUSE_CLICKED);
        assertEquals("##/##/##", combo.getMask());
        assertEquals("122500", combo.getData());
        assertEquals(25, combo.cpcDropDown.getDate());
        assertEquals("[" + ComboBox.SELECTION_CHANGED + "]", commands.toString());
    }

    @Test
    public void enterOpensTheCalendarOnTheEditedDateAndEscapeClosesIt() {
        OBCalendar combo = new OBCalendar();
        List<String> commands = show(combo);
        frame.setSize(300, 300);
        frame.setVisible(true);
        combo.setData("070499");
        Component editor = (Component) combo.getEditComponent();
        combo.keyPressed(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        assertTrue(combo.cpcDropDown.isShowing());
        assertEquals(4, combo.cpcDropDown.getDate());
        assertEquals("July 1999", combo.cpcDropDown.topRow.tMonthYear.label);
        combo.keyPressed(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, (char) 27));
        assertFalse(combo.cpcDropDown.isShowing());
        assertTrue(commands.contains(ComboBox.DROP_DOWN_CLOSED));
    }

    @Test
    public void calculatorResultIsEnteredAsDollarsAndCents() {
        Calculator combo = new Calculator();
        List<String> commands = show(combo);
        Container keys = (Container) combo.cpcDropDown.getComponent(1);
        press(keys, "7", "*", "6", "=");
        assertEquals(42, combo.getDollars());
        assertEquals(0, combo.getCents());
        press(keys, "C", "1", "2", ".", "2", "5", "=");
        assertEquals(12, combo.getDollars());
        assertEquals(25, combo.getCents());
        assertEquals(2, commands.size());
    }

    @Test
    public void listItemPickedIsShownInTheEditor() throws Exception {
        ListComboBox combo = new ListComboBox();
        List<String> commands = show(combo);
        combo.addItem("apple");
        combo.addItem("pear");
        combo.setCurrentItemAtIndex(1);
        assertEquals(1, combo.getCurrentItemIndex());
        assertEquals("pear", combo.getCurrentItem());
        // a press on the first row of the opened drop-down list puts its text in the editor and closes the list
        EventQueue.invokeAndWait(() -> {
            frame.setSize(300, 300);
            frame.setVisible(true);
            Component editor = (Component) combo.getEditComponent();
            combo.keyPressed(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            combo.lbcDropper.setSize(200, 60);
            int y = combo.lbcDropper.getInsideRect().y + combo.lbcDropper.getTopIndent() + 2;
            combo.lbcDropper.dispatchEvent(new MouseEvent(combo.lbcDropper, MouseEvent.MOUSE_PRESSED, 0, 0, 10, y, 1, false));
        });
        assertEquals("apple", combo.getCurrentItem());
        assertEquals(0, combo.getCurrentItemIndex());
        assertEquals("[" + ComboBox.DROP_DOWN_OPENED + ", " + ComboBox.SELECTION_CHANGED + ", " + ComboBox.DROP_DOWN_CLOSED + "]", commands.toString());
    }

    @Test
    public void arrowKeyStepsOnFromTheRowUnderTheMouse() throws Exception {
        ComboBase list = new ComboBase();
        for (String s : new String[] { "a", "b", "c", "d", "e", "f" })
            list.addItem(s);
        EventQueue.invokeAndWait(() -> {
            frame.setLayout(null);
            frame.add(list);
            frame.setBounds(50, 50, 300, 300);
            list.setBounds(40, 60, 150, 200);
            frame.setVisible(true);
        });
        Robot robot = new Robot();
        robot.waitForIdle();
        Point at = list.getLocationOnScreen();
        int row = list.getTextHigh() + list.gap;
        robot.mouseMove(at.x + 20, at.y + row + row / 2);
        robot.waitForIdle();
        robot.mouseMove(at.x + 20, at.y + 3 * row + row / 2);
        robot.waitForIdle();
        for (int i = 0; i < 50 && list.getSelectedIndex() != 3; i++)
            Thread.sleep(20);
        assertEquals(3, list.getSelectedIndex());
        EventQueue.invokeAndWait(() -> list.processKeyEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(4, list.getSelectedIndex());
    }

    @Test
    public void itemsCanBeInsertedBeforeTheComboIsPlaced() {
        ListComboBox combo = new ListComboBox();
        combo.addItem("pear");
        combo.addItem("apple", 0);
        assertEquals(2, combo.countItems());
    }
}
