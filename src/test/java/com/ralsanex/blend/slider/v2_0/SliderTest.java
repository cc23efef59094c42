/*
 * Exercises Slider. A click on the scale sets the value from the pixel position and notifies
 * slider listeners. Painting works when the bounds are set before the peer and when the width is
 * zero. setCurrent outside the range throws without changing the value or firing a property
 * change.
 */
package com.ralsanex.blend.slider.v2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SliderTest {
    @Test
    public void clickOnTheScaleMovesTheMarkAndTellsListeners() {
        Slider s = new Slider(0, 100, 20);
        Frame f = new Frame();
        f.add(s);
        f.addNotify();
        try {
            s.setBounds(0, 0, 200, 60);
            s.paint(new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB).getGraphics());
            final List<Double> values = new ArrayList<Double>();
            s.addSliderListener(new SliderListener() {
                public void sliderValueChanged(SliderEvent e) { values.add(e.getValue()); }
            });
            // the scale runs from x=6 to x=194 at mid height; pixel 150 reads as (150-6+1)/188
            s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_CLICKED, 0, 0, 150, 30, 1, false));
            assertEquals(1, values.size());
            // Pixel 150 gives 150 - 6 + 1 = 145 of 188 steps. Over the range 0 to 100 that is
            // 100*145/188, about 77.13.
            assertEquals(100.0 * 145 / 188, values.get(0), 0.01);
            // The value the listener received must equal getCurrent exactly.
            assertEquals(values.get(0), s.getCurrent(), 0);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void aSliderSizedBeforeItIsShownPaints() throws Exception {
        Slider s = new Slider(0, 100, 20);
        s.setBounds(10, 10, 200, 48);
        Frame f = new Frame();
        f.setLayout(null);
        f.add(s);
        f.addNotify();
        try {
            BufferedImage img = new BufferedImage(200, 48, BufferedImage.TYPE_INT_RGB);
            EventQueue.invokeAndWait(() -> s.paint(img.getGraphics()));
            // The pixel at (1,1) must be in the background colour, which shows the slider painted
            // over the image.
            assertEquals(s.getBackground().getRGB(), img.getRGB(1, 1));
            // a slider given no room paints nothing
            s.setBounds(10, 10, 0, 48);
            // paint runs on the event thread after the width is set to zero, and the test passes
            // as long as it does not throw.
            EventQueue.invokeAndWait(() -> s.paint(img.getGraphics()));
        } finally {
            f.dispose();
        }
    }

    @Test
    public void valueOutOfRangeIsRejectedAndNothingChanges() {
        Slider s = new Slider(0, 100, 20);
        final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        s.addPropertyChangeListener(events::add);
        // Moving from 20 to 30 fires one property change, whose new value is the Double 30.0.
        s.setCurrent(30);
        assertEquals(1, events.size());
        assertEquals(30.0, events.get(0).getNewValue());
        try {
            // 130 is above the maximum of 100. The exception leaves the value at 30 and fires no
            // second event.
            s.setCurrent(130);
            fail("130 is above the maximum");
        } catch (IllegalArgumentException e) {
            assertEquals(30.0, s.getCurrent(), 0);
            assertEquals(1, events.size());
        }
    }
}
