/*
 * Plays the game through the emulator with taps and drags at fixed screen points, and reads
 * private fields (the view, the game, its cat, the loop thread) by reflection to check what
 * changed. Before each test the canvas is sent back to the main menu on the event thread and the
 * test waits until the cat is idle, so a busy cat from the test before cannot leak in. Timings are
 * checked against ACTION_MILLIS, which lies between a purr's length and an action's.
 */
package com.am.talkingcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.am.talkingcat.game.Cat;
import com.am.talkingcat.game.Game;
import com.am.talkingcat.view.AboutView;
import com.am.talkingcat.view.HelpView;
import com.am.talkingcat.view.MainMenu;
import com.am.talkingcat.view.PauseMenu;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.util.Properties;
import java.util.Scanner;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game, played on a 240x320 touch screen. */
public class GamePlayTest {

    /**
     * Screen points of the buttons; MENU_ABOUT and PAUSE share a point because they sit on
     * different screens.
     */
    private static final int[] MENU_PLAY = {120, 256}, MENU_ABOUT = {26, 26}, MENU_HELP = {78, 26};
    private static final int[] PAUSE = {26, 26}, CLAWS = {45, 255}, DRINK = {125, 255}, PLAY = {195, 255};
    private static final int[] PAUSE_MENU = {91, 152}, PAUSE_PLAY = {149, 152};
    private static final int[] HELP_BACK = {216, 26}, ABOUT_BACK = {24, 26};
    /** An action keeps the cat busy for ten half-second ticks (5 s), a purr for three (1.5 s). */
    private static final long ACTION_MILLIS = 3500;

    /**
     * One emulated phone serves every test in the class.
     */
    private static Phone phone;

    @BeforeClass
    public static void startGame() throws Exception {
        phone = new Phone();
    }

    @Before
    public void backToMenu() throws Exception {
        // handleEvent runs on the event thread, after any queued input, rather than on the test
        // thread.
        phone.onEventThread(() -> phone.canvas.handleEvent(ActivityCanvas.EVENT_SHOWMENU));
        waitForCat(Cat.CAT_WAIT);
    }

    private void tap(int[] point) throws InterruptedException {
        phone.tap(point[0], point[1]);
    }

    private void strokeCat() throws InterruptedException {
        phone.drag(120, 150, 130, 170);
    }

    private static Game game() throws Exception {
        return (Game) Phone.field(phone.canvas, "game");
    }

    private static Cat cat() throws Exception {
        return (Cat) Phone.field(game(), "cat");
    }

    /**
     * Polls for up to 30 seconds; the reflection's checked exceptions become an AssertionError
     * because a BooleanSupplier cannot throw them.
     */
    private static void waitForCat(int state) throws Exception {
        Phone.waitFor("the cat is in state " + state, () -> {
            try {
                return cat().getCurrentState() == state;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static String allText(Phone.Frame frame) {
        // Whitespace is collapsed so that text broken across drawn lines can be matched against
        // the source text.
        return String.join(" ", frame.texts).replaceAll("\\s+", " ");
    }

    @Test
    public void playOnTheMenuOpensTheGameWithTheCatWaiting() throws Exception {
        tap(MENU_PLAY);
        assertTrue(phone.view() instanceof Game);
        assertFalse(game().pause);
        assertEquals(Cat.CAT_WAIT, cat().getCurrentState());
        // The pixel at the cat's spot must have one of the two colours allowed here; the hex
        // string is the failure message.
        int catColour = phone.frame().rgb(120, 150);
        assertTrue(Integer.toHexString(catColour), catColour == 0xFFFFFF || catColour == 0xA000A0);
    }

    @Test
    public void eachActionPlaysAndLocksEveryInputUntilTheCatWaits() throws Exception {
        tap(MENU_PLAY);
        int[][] buttons = {CLAWS, DRINK, PLAY};
        int[] states = {Cat.CAT_CLAWS, Cat.CAT_DRINK, Cat.CAT_PLAY};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            long started = System.currentTimeMillis();
            assertEquals(states[i], cat().getCurrentState());
            // While the cat is busy, tapping the next action and stroking it must leave its state
            // unchanged.
            tap(buttons[(i + 1) % buttons.length]);
            strokeCat();
            assertEquals("a locked input changed the cat", states[i], cat().getCurrentState());
            waitForCat(Cat.CAT_WAIT);
            // The action must outlast ACTION_MILLIS, counted from just after the tap.
            assertTrue(System.currentTimeMillis() - started > ACTION_MILLIS);
        }
    }

    @Test
    public void strokingTheCatMakesItPurrBriefly() throws Exception {
        tap(MENU_PLAY);
        strokeCat();
        long started = System.currentTimeMillis();
        assertEquals(Cat.CAT_PURR, cat().getCurrentState());
        waitForCat(Cat.CAT_WAIT);
        assertTrue(System.currentTimeMillis() - started < ACTION_MILLIS);
    }

    @Test
    public void pauseButtonBackCommandAndHidingOpenThePauseMenu() throws Exception {
        tap(MENU_PLAY);
        tap(PAUSE);
        assertTrue(phone.view() instanceof PauseMenu);
        assertTrue(game().pause);
        tap(PAUSE_PLAY);
        assertTrue(phone.view() instanceof Game);
        assertFalse(game().pause);

        phone.back();
        assertTrue(phone.view() instanceof PauseMenu);
        tap(PAUSE_MENU);
        assertTrue(phone.view() instanceof MainMenu);

        tap(MENU_PLAY);
        // Showing another canvas hides the game's; coming back must show the pause menu with the
        // game paused.
        phone.show(new Canvas() {
            protected void paint(Graphics g) {
            }
        });
        phone.show(phone.canvas);
        assertTrue(phone.view() instanceof PauseMenu);
        assertTrue(game().pause);
    }

    @Test
    public void aResumeJustAfterTheLoopReadsThePauseStillWakesIt() throws Exception {
        Thread loop = (Thread) Phone.field(phone.canvas, "gameThread");
        long resumed;
        // Holding the loop thread's monitor, pause the game and wait until the loop is blocked on
        // a lock this thread owns, taken to mean it has read the pause; startApp then runs in that
        // window, and the loop must still draw after the monitor is released.
        synchronized (loop) {
            phone.canvas.pauseApp();
            Phone.waitFor("the loop has read the pause", () -> {
                ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(loop.getId());
                return info.getLockOwnerId() == Thread.currentThread().getId();
            });
            phone.canvas.startApp();
            // Read while the monitor is still held, before the loop can draw again.
            resumed = ActivityCanvas.lastFrameTime;
        }
        Phone.waitFor("the loop draws again", () -> ActivityCanvas.lastFrameTime > resumed);
    }

    @Test
    public void helpShowsTheHelpTextAndBackReturnsToTheMenu() throws Exception {
        tap(MENU_HELP);
        assertTrue(phone.view() instanceof HelpView);
        String help;
        try (InputStream in = getClass().getResourceAsStream("/text/help.txt")) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            help = new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim().replaceAll("\\s+", " ");
        }
        assertTrue(allText(phone.frame()).contains(help));
        tap(HELP_BACK);
        assertTrue(phone.view() instanceof MainMenu);
    }

    @Test
    public void aboutShowsTheDescriptorAndLabelsAndBackReturnsToTheMenu() throws Exception {
        Properties jad = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("jad"))) {
            jad.load(in);
        }
        Properties strings = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/text/strings.txt")) {
            strings.load(in);
        }
        tap(MENU_ABOUT);
        assertTrue(phone.view() instanceof AboutView);
        String shown = allText(phone.frame());
        // The About text must hold the MIDlet name, its version, the developer label followed by
        // the vendor, and the feedback label.
        for (String expected : new String[] {jad.getProperty("MIDlet-Name"), jad.getProperty("MIDlet-Version"),
                strings.getProperty("DEVELOPER") + " " + jad.getProperty("MIDlet-Vendor"), strings.getProperty("FEEDBACK")}) {
            assertTrue(shown + " lacks " + expected, shown.contains(expected));
        }
        tap(ABOUT_BACK);
        // ABOUT_BACK lies two pixels from MENU_ABOUT, so if the screen changes before the tap's
        // release, that release falls where the menu's About button is; the view must still be the
        // menu.
        assertTrue("the release on the menu opened About again", phone.view() instanceof MainMenu);
    }
}
