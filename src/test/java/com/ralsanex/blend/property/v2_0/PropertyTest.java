/*
 * Tests the Property dialog, a non-modal sheet owned by a frame that is disposed after each test.
 * The tests reach into its package-visible fields: the tab control, the OK button, and the
 * controls of the colour, font and alignment pages. Checkbox changes are made by setting the state
 * and dispatching an item event. Clicks are made by dispatching press and release events straight
 * to the controls.
 */
package com.ralsanex.blend.property.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class PropertyTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own frame and sheet.
     */
    Frame frame = new Frame();
    Property sheet = new Property(frame, "Properties", false);

    @After
    public void close() {
        frame.dispose();
    }

    /**
     * setState alone does not notify item listeners, so a SELECTED event is also dispatched. The
     * page's handler runs on this thread.
     */
    static void check(Checkbox box) {
        box.setState(true);
        box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(), ItemEvent.SELECTED));
    }

    @Test
    public void sheetHoldsThePagesAndOkClosesIt() {
        assertEquals("Font", sheet.tab.getLabelAt(0));
        assertEquals("Style", sheet.tab.getLabelAt(3));
        final List<String> commands = new ArrayList<String>();
        sheet.addActionListener(e -> commands.add(e.getActionCommand()));
        // pack makes the dialog displayable, so the test can see OK close it through isDisplayable
        // turning false.
        sheet.pack();
        sheet.panel.ok.dispatchEvent(new ActionEvent(sheet.panel.ok, ActionEvent.ACTION_PERFORMED, "OK"));
        assertEquals("[OK]", commands.toString());
        assertFalse(sheet.isDisplayable());
    }

    @Test
    public void swatchClickedSetsTheChosenColour() {
        ColorProperty colors = sheet.getColorProperty();
        // The swatch first sets the foreground. Once the background box is checked, the same
        // swatch sets the background and the preview colour instead, and the foreground is left as
        // it was.
        colors.button3.dispatchEvent(new MouseEvent(colors.button3, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false));
        colors.button3.dispatchEvent(new MouseEvent(colors.button3, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false));
        assertEquals(Color.black, colors.getFgColor());
        check(colors.backcolor);
        colors.button3.dispatchEvent(new MouseEvent(colors.button3, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false));
        colors.button3.dispatchEvent(new MouseEvent(colors.button3, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false));
        assertEquals(Color.cyan, colors.getBgColor());
        assertEquals(Color.cyan, colors.viewColor.getColor());
        assertEquals(Color.black, colors.getFgColor());
    }

    @Test
    public void fontPickedFromTheListsIsPreviewed() {
        FontProperty fonts = sheet.getFontProperty();
        // Loading a font fills the three edit fields with its name, size and style name.
        fonts.setFontProperty(new Font("TimesRoman", Font.BOLD, 14));
        assertEquals("TimesRoman", fonts.edit1.getText());
        assertEquals("14", fonts.edit2.getText());
        assertEquals("Bold", fonts.edit3.getText());
        // a press on the third row of the font list picks Courier
        FontMetrics fm = fonts.list1.getFontMetrics(fonts.list1.getFont());
        // y is the inside top, plus the top indent, plus two rows, plus half a row, which is the
        // middle of the third row. Choosing that row changes only the family, keeping bold 14, and
        // the preview text takes the new font.
        int y = fonts.list1.getInsideRect().y + fonts.list1.getTopIndent() + fm.getHeight() * 2 + fm.getHeight() / 2;
        fonts.list1.dispatchEvent(new MouseEvent(fonts.list1, MouseEvent.MOUSE_PRESSED, 0, 0, 10, y, 1, false));
        assertEquals("Courier", fonts.edit1.getText());
        assertEquals(new Font("Courier", Font.BOLD, 14), fonts.getFontProperty());
        assertEquals(fonts.getFontProperty(), fonts.viewText.getFont());
        check(fonts.check2);
        assertTrue(fonts.isUnderLine());
    }

    @Test
    public void alignmentBoxesSetTheAlignment() {
        Align align = sheet.getAlignProperty();
        // check3 and check8 select centre and bottom. Setting RIGHT in code then moves the mark to
        // check4 and clears check3.
        check(align.check3);
        check(align.check8);
        assertEquals(Align.CENTER, align.getHAlign());
        assertEquals(Align.BOTTOM, align.getVAlign());
        align.setHAlign(Align.RIGHT);
        assertTrue(align.check4.getState());
        assertFalse(align.check3.getState());
    }
}
