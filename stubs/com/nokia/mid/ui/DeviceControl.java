/*
 * Stand-in for the Nokia phone's device API (com.nokia.mid.ui), which is not available here.
 * The emulator has no backlight: the call does nothing.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
    }
}
