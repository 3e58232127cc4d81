/*
 * Starts the MIDlet in MicroEmulator's headless runner on a resizable 240x320 device, using the
 * descriptor named by the jad system property, and waits for a new MainMID whose canvas is shown.
 * Input goes through the emulator's DisplayAccess, and each action then settles by queuing an
 * empty callSerially task and waiting for it, so the events before it have been handled when the
 * method returns. Screens are read by painting the canvas into a Frame that records drawn strings,
 * and private state is read by reflection.
 */
package com.am.talkingcat;

import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * The game in MicroEmulator, in this JVM and with no window, driven as a user drives it: taps,
 * drags and the Back command go through the emulator's event queue.
 */
public class Phone {

    public final MainMID midlet;
    public final ActivityCanvas canvas;
    private final Display display;
    private final DisplayAccess access;

    /** Starts the MIDlet as the emulator does and waits until its canvas is shown. */
    public Phone() throws Exception {
        // Remembering the previous instance makes the wait below require a fresh MIDlet when
        // another Phone is started in the same JVM.
        MainMID before = MainMID.getInstance();
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "--propertiesjad", System.getProperty("jad"), "com.am.talkingcat.MainMID"});
        waitFor("the game's canvas is shown", () -> MainMID.getInstance() != before
                && Display.getDisplay(MainMID.getInstance()).getCurrent() instanceof ActivityCanvas
                && Display.getDisplay(MainMID.getInstance()).getCurrent().isShown());
        midlet = MainMID.getInstance();
        display = Display.getDisplay(midlet);
        access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        canvas = (ActivityCanvas) display.getCurrent();
        settle();
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 30 s; the failure names what was awaited.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the action on the emulator's event thread, after every event before it. */
    public void onEventThread(Runnable action) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        display.callSerially(() -> {
            try {
                action.run();
            } finally {
                // Counting down in finally releases the waiter even if the action throws.
                done.countDown();
            }
        });
        // A destroyed MIDlet's display runs no more events.
        waitFor("the event queue runs", () -> done.getCount() == 0 || MIDletBridge.getCurrentMIDlet() != midlet);
    }

    public void settle() throws InterruptedException {
        onEventThread(() -> { });
    }

    public void tap(int x, int y) throws InterruptedException {
        access.pointerPressed(x, y);
        access.pointerReleased(x, y);
        settle();
    }

    public void drag(int x, int y, int toX, int toY) throws InterruptedException {
        access.pointerPressed(x, y);
        // Passes through the midpoint by integer division: from (120, 150) to (130, 170) it goes
        // through (125, 160).
        access.pointerDragged((x + toX) / 2, (y + toY) / 2);
        access.pointerDragged(toX, toY);
        access.pointerReleased(toX, toY);
        settle();
    }

    public void back() throws InterruptedException {
        onEventThread(() -> access.commandAction(canvas.backCommand, canvas));
    }

    public void show(Displayable displayable) throws InterruptedException {
        // setCurrent returns without waiting for the switch, so this polls isShown.
        display.setCurrent(displayable);
        waitFor("the screen is shown", displayable::isShown);
        settle();
    }

    public Object view() throws Exception {
        return field(canvas, "currentView");
    }

    /** What the canvas paints now: the picture and the texts drawn on it. */
    public Frame frame() throws InterruptedException {
        Frame frame = new Frame(new J2SEMutableImage(canvas.getWidth(), canvas.getHeight()));
        // Painting on the event thread keeps it from running at the same time as the canvas's own
        // event handling.
        onEventThread(() -> canvas.paint(frame));
        return frame;
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's runtime class, not its superclasses, so the
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A graphics that remembers the texts drawn with it. */
    public static class Frame extends J2SEDisplayGraphics {
        public final List<String> texts = new ArrayList<>();
        public final List<Integer> widths = new ArrayList<>();
        private final J2SEMutableImage image;

        public Frame(J2SEMutableImage image) {
            super(clipped(image), image);
            this.image = image;
        }

        private static Graphics2D clipped(J2SEMutableImage image) {
            Graphics2D graphics = (Graphics2D) image.getImage().getGraphics();
            // The clip is set to the whole image before the graphics is handed to the superclass.
            graphics.setClip(0, 0, image.getWidth(), image.getHeight());
            return graphics;
        }

        public void drawString(String text, int x, int y, int anchor) {
            texts.add(text);
            // The width is measured with the font current at the call, the one the string is drawn
            // in.
            widths.add(getFont().stringWidth(text));
            super.drawString(text, x, y, anchor);
        }

        public int rgb(int x, int y) {
            // The mask drops the alpha byte, so results compare with 0xRRGGBB constants such as
            // 0xFFFFFF.
            return ((BufferedImage) image.getImage()).getRGB(x, y) & 0xFFFFFF;
        }
    }
}
