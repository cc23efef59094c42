/*
 * Checks that the button classes report a click as an action event carrying their own command. The
 * five kinds are each clicked by a dispatched press and release. An OBButton is also pressed by
 * its label's hot key. The tests share only the STAMP image and the click helper.
 */
package com.ralsanex.blend.button.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ButtonsTest {
    /**
     * The GIF comes from the test class path; the getUpImage and getBitmap checks below show that
     * the two image buttons loaded it.
     */
    static final URL STAMP = ButtonsTest.class.getResource("/com/ralsanex/blend/image/v2_0/resources/RWStamp.gif");

    static void click(BBase b) {
        // The button gets a 40 by 20 size first, so the point (5, 5) of both mouse events falls
        // inside it.
        b.setSize(40, 20);
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
    }

    @Test
    public void eachButtonFiresItsCommandOnPressAndRelease() {
        ImgButton img = new ImgButton("img", null);
        img.setImageURL(STAMP);
        assertNotNull(img.getUpImage());
        BitmapButton bitmap = new BitmapButton();
        bitmap.setBitmapURL(STAMP);
        assertNotNull(bitmap.getBitmap());
        ColorBox box = new ColorBox();
        box.setColor(Color.green);
        assertEquals(Color.green, box.getColor());
        // Commands b0 to b4 follow the array order, so the expected list also checks that each
        // click fires exactly one event, from the button clicked.
        BBase[] buttons = { new OBButton("ok"), img, bitmap, box, new Arrow(4) };
        final List<String> commands = new ArrayList<String>();
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setActionCommand("b" + i);
            buttons[i].addActionListener(e -> commands.add(e.getActionCommand()));
            click(buttons[i]);
        }
        assertEquals("[b0, b1, b2, b3, b4]", commands.toString());
    }

    @Test
    public void hotKeyOfTheLabelPressesTheButton() {
        OBButton b = new OBButton("&Save");
        final List<ActionEvent> actions = new ArrayList<ActionEvent>();
        b.addActionListener(actions::add);
        // Space fires no action on this button; the S key, marked by the ampersand in the label,
        // fires exactly one on its press and release.
        b.processKeyEvent(new KeyEvent(b, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
        b.processKeyEvent(new KeyEvent(b, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
        assertEquals(0, actions.size());
        b.processKeyEvent(new KeyEvent(b, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_S, 's'));
        b.processKeyEvent(new KeyEvent(b, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_S, 's'));
        assertEquals(1, actions.size());
    }
}
