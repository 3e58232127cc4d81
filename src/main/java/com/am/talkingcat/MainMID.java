/*
 * Entry point of the MIDlet. It creates the single ActivityCanvas, builds its views, hides the
 * virtual keypad on full-touch devices and shows the canvas. exit() ends the MIDlet through
 * destroyApp.
 */
package com.am.talkingcat;

import com.am.tools.Logger;
import com.nokia.mid.ui.VirtualKeyboard;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMID extends MIDlet {

    private ActivityCanvas gameCan;
    /**
     * Set in startApp, so getInstance returns null until the MIDlet has started once.
     */
    private static MainMID self;

    public static MainMID getInstance() {
        return self;
    }

    protected void destroyApp(boolean unconditional) {
        this.notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        Logger.log("MainMID.startApp()");
        self = this;
        //instalalce hlavni canvasy
        if (gameCan == null) {
            gameCan = new ActivityCanvas(this);
        }
        // Runs on every platform start, but init only creates views that are still missing.
        gameCan.init();
        if (isFullTouchDevice()) {
            VirtualKeyboard.hideOpenKeypadCommand(true);
            VirtualKeyboard.suppressSizeChanged(true);
        }
        Display.getDisplay(this).setCurrent(gameCan);

    }//startApp

    /**
     * Reads a Nokia system property; "OnekeyBack" or "None" in any letter case counts as
     * full-touch, and a missing property gives false.
     */
    private boolean isFullTouchDevice() {
        String keyboardType = System.getProperty("com.nokia.keyboard.type");
        if (keyboardType != null) {
            if (keyboardType.equalsIgnoreCase("OnekeyBack") || keyboardType.equalsIgnoreCase("None")) {
                return true;
            }
        }
        return false;
    }

    public void exit() {
        destroyApp(true);
    }
}
