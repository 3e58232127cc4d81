/*
 * Builds a recording screen with two 20-pixel buttons, the first at x 0 to 19 and the second at x
 * 40 to 59, and sends pointer events to the screen, which passes them on to its buttons. The
 * assertions expect IDs 0 and 1 for the first and second button and compare the exact list of
 * reports.
 */
package com.am.activity.components;

import static org.junit.Assert.assertEquals;

import com.am.activity.main.Activity;
import com.am.talkingcat.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Which pointer events a button reports to its screen. */
public class NewButtonTest {

    static class Screen extends Activity {
        final List<String> reports = new ArrayList<>();

        Screen() {
            super(240, 320);
        }

        public void buttonIsPressed(int butID) {
            reports.add("pressed " + butID);
        }

        public void buttonIsReleased(int butID) {
            reports.add("released " + butID);
        }

        public void buttonIsDragged(int butID, int x, int y) {
            reports.add("dragged " + butID);
        }

        public void returnState(int callingView, int buttonID) {
        }
    }

    private Screen screen;
    private NewButton first, second;

    @BeforeClass
    public static void startPhone() throws Exception {
        new Phone();
    }

    @Before
    public void twoButtons() {
        screen = new Screen();
        first = NewButton.createButtonWithImage(screen, Image.createImage(20, 20));
        second = NewButton.createButtonWithImage(screen, Image.createImage(20, 20));
        second.setPosition(40, 0);
    }

    /**
     * Every touch stays at y 5 to 8, inside both buttons' rows, so only x decides which button is
     * hit.
     */
    private void touch(int pressX, int releaseX) {
        screen.pointerPressed(pressX, 5);
        screen.pointerDragged(pressX + 2, 8);
        screen.pointerReleased(releaseX, 5);
    }

    @Test
    public void releaseAndDragCountOnlyAfterAPressOnTheSameButton() {
        screen.pointerDragged(5, 5);
        screen.pointerReleased(5, 5);
        // Pressed on the second button but released on the first: the first was never pressed and
        // the second sees the release outside itself, so no release is reported.
        touch(45, 5);
        touch(5, 5);
        touch(45, 100);
        assertEquals(Arrays.asList("pressed 1", "dragged 1", "pressed 0", "dragged 0", "released 0",
                "pressed 1", "dragged 1"), screen.reports);
    }

    @Test
    public void disabledOrInvisibleButtonReportsNothing() {
        first.disable();
        second.setVisible(false);
        touch(5, 5);
        touch(45, 45);
        first.enable();
        touch(5, 5);
        assertEquals(Arrays.asList("pressed 0", "dragged 0", "released 0"), screen.reports);
    }

    @Test
    public void removingAButtonRenumbersTheButtonsAfterItPastATextField() {
        TextArea.CreateMultiLineText(screen, "text", 100, 50, 0, 100);
        // With a text field added after both buttons, removing the first must leave the second
        // reporting ID 0.
        screen.removeButton(first);
        touch(45, 45);
        assertEquals(Arrays.asList("pressed 0", "dragged 0", "released 0"), screen.reports);
    }
}
