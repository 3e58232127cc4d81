package com.am.activity.interfaces;

import javax.microedition.lcdui.Graphics;

/**
 * A screen as the canvas drives it: it loads its resources, paints itself and takes the
 * canvas' pointer events.
 */
public interface ActivityInterface extends OnButtonListener {

    public void initResources();

    public void refreshResources();

    /**
     * x and y are where the canvas asks the screen to be painted.
     */
    public void paint(Graphics g, int x, int y);

    /**
     * Each pointer method answers the canvas with a boolean.
     */
    public boolean pointerPressed(int x, int y);

    public boolean pointerReleased(int x, int y);

    public boolean pointerDragged(int x, int y);
}// INTERFACE ActivityInterface
