/*
 * Stand-in for the Nokia phone's device API (com.nokia.mid.ui), which is not available here.
 * The emulator has no on-screen keypad: the calls do nothing.
 */
package com.nokia.mid.ui;

public class VirtualKeyboard {

    public static void hideOpenKeypadCommand(boolean hide) {
    }

    public static void suppressSizeChanged(boolean suppress) {
    }
}
