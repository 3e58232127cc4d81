package com.am.view;

import com.am.activity.components.NewButton;
import com.am.activity.main.Activity;

/**
 * A screen whose buttons are placed at absolute positions within the display.
 */
public abstract class ALM extends Activity {

    private static int displayWidth;
    private static int displayHeight;

    public ALM(int width, int height) {
        super(width, height);
        // Uses the size given to setDisplaySize, which must come before any ALM is built;
        // otherwise the window is 0 by 0.
        setViewWindow(0, 0, displayWidth, displayHeight);
    }// konstructor

    public static void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }// setDisplaySize

    /**
     * Places the button at (x, y) above the other layers.
     */
    public void insert(NewButton button, int x, int y) {
        button.setPosition(x, y);
        // Removing first lets a button already here move to the top.
        remove(button);
        // Index 0 is the topmost layer, painted over the rest.
        insert(button, 0);
    }// insert
}// CLASS ALM
