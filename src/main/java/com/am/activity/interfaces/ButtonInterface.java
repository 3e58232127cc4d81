package com.am.activity.interfaces;

/**
 * An entry of a screen's list: it gets every pointer event of the screen and does its own hit
 * test.
 */
public interface ButtonInterface {

    /**
     * Events that miss this entry arrive too, so each method must test the point itself.
     */
    public void pointerPressed(int x, int y);

    public void pointerReleased(int x, int y);

    public void pointerDragged(int x, int y);
}// INTERFACE ButtonInterface
