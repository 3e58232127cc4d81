package com.am.activity.interfaces;

/**
 * What a button reports to the screen it belongs to; the int is the button's ID there.
 */
public interface OnButtonListener {

    public void buttonIsPressed(int butID);

    public void buttonIsReleased(int butID);

    /**
     * x and y are the pointer now, which may lie outside the button.
     */
    public void buttonIsDragged(int butID, int x, int y);

    public void returnState(int callingView, int buttonID);
}// INTERFACE OnButtonListener
