package com.ralsanex.blend.image.v2_0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ImageButtonTest {
    static void click(ImageButton b) {
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
    }

    @Test
    public void clickFiresAndTwoStateButtonToggles() {
        ImageButton b = new ImageButton(new SerializableImage(getClass().getResource("resources/RWStamp.gif")));
        final List<ActionEvent> actions = new ArrayList<ActionEvent>();
        b.setActionCommand("go");
        b.addActionListener(actions::add);
        click(b);
        assertEquals(1, actions.size());
        assertEquals("go", actions.get(0).getActionCommand());
        assertEquals(false, b.isDepressed());
        b.setBehavior(ImageButton.TWO_STATE);
        click(b);
        assertEquals(true, b.isDepressed());
        click(b);
        assertEquals(false, b.isDepressed());
        assertEquals(3, actions.size());
    }

    @Test
    public void buttonGivenNoRoomPaintsNothing() throws Exception {
        Frame f = new Frame();
        ImageButton b = new ImageButton();
        f.add(b);
        f.addNotify();
        try {
            b.setSize(0, 20);
            EventQueue.invokeAndWait(() -> b.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics()));
        } finally {
            f.dispose();
        }
    }

    @Test
    public void animationShowsItsFramesInTurnOnTheButton() throws Exception {
        ImageLoader.setApplet(new Applet() {});
        SerializableImage stamp = ImageLoader.getImage("resources/RWStamp.gif");
        SerializableImage drawn = new SerializableImage(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
        Animation animation = new Animation();
        animation.setImages(new SerializableImage[] { stamp, drawn });
        ImageButton button = new ImageButton();
        animation.addImageListener(button);
        final List<SerializableImage> frames = new ArrayList<SerializableImage>();
        final CountDownLatch three = new CountDownLatch(3);
        animation.addImageListener(e -> { frames.add(e.getImage()); three.countDown(); });
        animation.setFramesPerSecond(20);
        assertEquals(20, animation.getFramesPerSecond());
        animation.setDaemon(true);
        animation.startAnimation();
        assertTrue(three.await(5, TimeUnit.SECONDS));
        animation.stopAnimation();
        assertSame(stamp, frames.get(0));
        assertSame(drawn, frames.get(1));
        assertSame(stamp, frames.get(2));
        assertTrue(frames.contains(button.getCompositeImage().getImage()));
    }

    @Test
    public void frameRateAboveAThousandKeepsADelayOfOneMillisecond() {
        Animation animation = new Animation();
        animation.setFramesPerSecond(2000);
        assertEquals(1000, animation.getFramesPerSecond());
    }

    @Test
    public void listenersCanBeAddedAfterStoppingTheAnimationMidFrame() throws Exception {
        Animation animation = new Animation();
        ImageListener idle = e -> {};
        for (int i = 0; i < 1000000; i++)
            animation.addImageListener(idle);
        animation.setFramesPerSecond(1000);
        animation.setDaemon(true);
        FutureTask<Void> cycles = new FutureTask<Void>(() -> {
            for (int i = 0; i < 50; i++) {
                animation.startAnimation();
                Thread.sleep(3);
                animation.stopAnimation();
                animation.addImageListener(idle);
            }
            return null;
        });
        Thread t = new Thread(cycles);
        t.setDaemon(true);
        t.start();
        cycles.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void namesCountUpTheWholeNumberAtTheEndOfTheName() {
        assertArrayEquals(new String[] { "Dog09in.gif", "Dog10in.gif" }, Animation.generateFilenames("Dog09in.gif", 2));
        assertArrayEquals(new String[] { "frame9", "frame10" }, Animation.generateFilenames("frame9", 2));
    }

    @Test
    public void animationKeepsItsImagesThroughSerialization() throws Exception {
        Animation animation = new Animation();
        SerializableImage drawn = new SerializableImage(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB));
        animation.setImages(new SerializableImage[] { animation.getImages()[0], drawn });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(animation);
        Animation back = (Animation) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(animation.getImages()[0].getLocation(), back.getImages()[0].getLocation());
        assertEquals(16, back.getImages()[0].getWidth(null));
        assertEquals(4, back.getImages()[1].getWidth(null));
        assertEquals(3, back.getImages()[1].getHeight(null));
    }

    @Test
    public void runningAnimationRestoredFromSerializationPlaysWhenStarted() throws Exception {
        Animation animation = new Animation();
        animation.setDaemon(true);
        animation.startAnimation();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(animation);
        animation.stopAnimation();
        Animation back = (Animation) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        final CountDownLatch shown = new CountDownLatch(1);
        back.addImageListener(e -> shown.countDown());
        back.setDaemon(true);
        back.startAnimation();
        assertTrue(shown.await(5, TimeUnit.SECONDS));
        back.stopAnimation();
    }

    @Test
    public void threeSlotImageShowsEachOnStateLikeItsOffState() {
        CompositeImage c = new CompositeImage(new SerializableImage(new BufferedImage(6, 2, BufferedImage.TYPE_INT_RGB)), CompositeImage.THREE_SLOT);
        assertSame(c.getImage(CompositeImage.OFF_IMAGE), c.getImage(CompositeImage.ON_IMAGE));
        assertSame(c.getImage(CompositeImage.OFF_DEPRESSED_IMAGE), c.getImage(CompositeImage.ON_DEPRESSED_IMAGE));
        assertSame(c.getImage(CompositeImage.OFF_DISABLED_IMAGE), c.getImage(CompositeImage.ON_DISABLED_IMAGE));
    }
}
