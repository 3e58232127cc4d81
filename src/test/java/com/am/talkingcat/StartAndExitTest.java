/*
 * Checks that the game opens on the main menu, and that the exit button and the back command each
 * end the MIDlet, with exit also stopping the game loop thread.
 */
package com.am.talkingcat;

import static org.junit.Assert.assertTrue;

import com.am.talkingcat.view.MainMenu;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Each test starts the game afresh, as the phone does. */
public class StartAndExitTest {

    private Phone phone;

    @Before
    public void startGame() throws Exception {
        phone = new Phone();
    }

    private void waitUntilDestroyed() throws InterruptedException {
        // A MIDlet counts as destroyed once the bridge no longer reports this phone's MIDlet as
        // current.
        Phone.waitFor("the MIDlet is destroyed", () -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
    }

    @Test
    public void startShowsTheMainMenu() throws Exception {
        assertTrue(phone.view() instanceof MainMenu);
        Phone.Frame frame = phone.frame();
        // The colours at these two points identify the drawn menu, not just the view's type.
        assertTrue("the menu's About and Play buttons", frame.rgb(26, 26) == 0x0050FF && frame.rgb(120, 256) == 0x00C000);
    }

    @Test
    public void exitButtonStopsTheGameLoopAndDestroysTheMidlet() throws Exception {
        Thread loop = (Thread) Phone.field(phone.canvas, "gameThread");
        assertTrue(loop.isAlive());
        phone.tap(216, 26);
        waitUntilDestroyed();
        // This waits at most ten seconds, so a loop that outlives the MIDlet fails the next
        // assertion.
        loop.join(10000);
        assertTrue("the game loop still runs", !loop.isAlive());
    }

    @Test
    public void backCommandOnTheMenuDestroysTheMidlet() throws Exception {
        phone.back();
        waitUntilDestroyed();
    }
}
