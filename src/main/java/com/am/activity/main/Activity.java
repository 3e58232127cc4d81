/*
 * Keeps an ordered list of buttons and text fields for a screen and fans every pointer event out
 * to all of them. Buttons are also added as Sprite layers, so the LayerManager this class extends
 * paints them, while text fields only receive input. A button's position in the list is its ID, so
 * the order of addButton and addTextField calls fixes both the IDs and the order in which events
 * are delivered. Subclasses receive the button callbacks declared at the bottom and must implement
 * them.
 */
package com.am.activity.main;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.interfaces.OnButtonListener;

import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public abstract class Activity extends LayerManager implements OnButtonListener {

    /**
     * Holds buttons and text fields together, so their indices are shared; for example a text
     * field added first shifts every later button's ID up by one.
     */
    private Vector buttons;
    public int activityWidth;
    public int activityHeight;

    public Activity(int width, int height) {
        buttons = new Vector();
        this.activityWidth = width;
        this.activityHeight = height;
    }// konstructor

    /**
     * Returns the list index, or -1 when the element was never added or has been removed.
     */
    public final int getID(ButtonInterface but) {
        return buttons.indexOf(but);
    }// getID

    /**
     * The ID is a list index, so an ID outside 0 to size minus 1 makes elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    public NewButton getButtonFromID(int ID) {
        return (NewButton) buttons.elementAt(ID);
    }// getButtonFromID

    /**
     * LayerManager.append gives the new layer the highest index, so a later button is drawn
     * beneath earlier ones where they overlap.
     */
    public void addButton(ButtonInterface but) {
        buttons.addElement(but);

        Sprite sp = (Sprite) but;

        if (sp != null) {
            this.append(sp);
        }// if
    }// addButton

    /**
     * Text fields are not added as layers, so the LayerManager does not paint them.
     */
    public void addTextField(ButtonInterface but) {
        buttons.addElement(but);
    }// addTextField

    /**
     * Does nothing when the field is not in the list.
     */
    public void removeTextField(ButtonInterface but) {
        int index = buttons.indexOf(but);

        if (index >= 0) {
            buttons.removeElementAt(index);
        }
    }

    /**
     * After removal the stored buttonID of every remaining button is rewritten to its new index;
     * text fields in the list have no stored ID and are skipped.
     */
    public void removeButton(ButtonInterface but) {
        int index = buttons.indexOf(but);

        if (index >= 0) {
            buttons.removeElementAt(index);
        }

        // Also removes the button's layer so it is no longer painted.
        Sprite sp = (Sprite) but;

        if (sp != null) {
            this.remove(sp);
        }// if


        // renumber the remaining buttons by their new positions
        for (int i = 0; i < buttons.size(); i++) {
            // Example: with buttons at IDs 0, 1 and 2, removing the first leaves the other two
            // with IDs 0 and 1.
            if (buttons.elementAt(i) instanceof NewButton) {
                ((NewButton) buttons.elementAt(i)).buttonID = getID((NewButton) buttons.elementAt(i));
            }
        }// for all buttons
    }// removeButton  

    /**
     * Each element gets the raw coordinates with no hit test here, in list order.
     */
    public final void notifyPointerPressed(int x, int y) {
        if (!buttons.isEmpty()) {
            for (int i = 0; i < buttons.size(); i++) {
                ButtonInterface observer = (ButtonInterface) buttons.elementAt(i);
                observer.pointerPressed(x, y);
            }// for
        }
    }// notifyPointerPressed

    public final void notifyPointerReleased(int x, int y) {
        if (!buttons.isEmpty()) {
            for (int i = 0; i < buttons.size(); i++) {
                ButtonInterface observer = (ButtonInterface) buttons.elementAt(i);
                observer.pointerReleased(x, y);
            }// for
        }
    }// notifyPointerReleased

    public final void notifyPointerDragged(int x, int y) {
        if (!buttons.isEmpty()) {
            for (int i = 0; i < buttons.size(); i++) {
                ButtonInterface observer = (ButtonInterface) buttons.elementAt(i);
                observer.pointerDragged(x, y);
            }// for
        }
    }// notifyPointerDragged

    /**
     * Always returns false after dispatching, whether or not any element reacted.
     */
    public boolean pointerPressed(int x, int y) {
        notifyPointerPressed(x, y);
        return false;
    }// pointerPressed

    public boolean pointerReleased(int x, int y) {
        notifyPointerReleased(x, y);
        return false;
    }// pointerReleased

    public boolean pointerDragged(int x, int y) {
        notifyPointerDragged(x, y);
        return false;
    }// pointerDragged

    public int getActivityWidth() {
        return this.activityWidth;
    }// getActivityWidth

    public int getActivityHeight() {
        return this.activityHeight;
    }// getActivityHeight

    /**
     * The int passed in is the button's list index as returned by getID.
     */
    public abstract void buttonIsPressed(int butID);

    public abstract void buttonIsReleased(int butID);

    public abstract void buttonIsDragged(int butID, int x, int y);

    public abstract void returnState(int callingView, int buttonID);
}// CLASS Activity
