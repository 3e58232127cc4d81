package com.am.activity.components;

import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite that registers itself with its screen and reports to it the press, release and drags
 * that fall on it; a release or drag counts only after a press on the same button.
 */
public class NewButton extends Sprite implements ButtonInterface {

    public int buttonID;
    private Activity screen;
    private boolean enabled = true;
    private boolean pressed = false;

    public NewButton(Activity screen, Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);
        this.screen = screen;
        // The ID is asked for only after the button has joined the screen's list, so it is this
        // button's number there.
        screen.addButton(this);
        buttonID = screen.getID(this);
    }// konstructor

    public static NewButton createButtonWithImage(Activity screen, Image image) {
        return new NewButton(screen, image, image.getWidth(), image.getHeight());
    }// createButtonWithImage

    public int getID() {
        return buttonID;
    }// getID

    public void enable() {
        enabled = true;
    }// enable

    public void disable() {
        enabled = false;
    }// disable

    private boolean isActive() {
        return enabled && isVisible();
    }// isActive

    private boolean contains(int x, int y) {
        // Right and bottom edges are exclusive: a 20-pixel button at x 0 takes x 0 to 19.
        return x >= getX() && x < getX() + getWidth() && y >= getY() && y < getY() + getHeight();
    }// contains

    public void pointerPressed(int x, int y) {
        // Recomputed on every press, so a press that misses clears an earlier press that was never
        // released.
        pressed = isActive() && contains(x, y);
        if (pressed) {
            screen.buttonIsPressed(buttonID);
        }
    }// pointerPressed

    public void pointerReleased(int x, int y) {
        boolean wasPressed = pressed;
        // Cleared before the test, so each press gives at most one release, and a release off the
        // button still ends the press.
        pressed = false;
        if (wasPressed && isActive() && contains(x, y)) {
            screen.buttonIsReleased(buttonID);
        }
    }// pointerReleased

    public void pointerDragged(int x, int y) {
        // No hit test here: a drag that leaves the button keeps reporting until the release.
        if (pressed && isActive()) {
            screen.buttonIsDragged(buttonID, x, y);
        }
    }// pointerDragged
}// CLASS NewButton
