/*
 * Lays out the text into lines once, when built, then paints only the lines that fit wholly in the
 * block, shifted up by a scroll offset. A press inside the block arms dragging, each drag moves
 * the offset by the pointer's vertical movement, and a release disarms it. Areas are only built
 * through the factory, which adds them to the screen.
 */
package com.am.activity.components;

import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.main.Activity;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Multi-line text, broken at its own line breaks and between words so that each line fits the
 * width, drawn from y down within the height; the block is centred across the screen. A drag on it
 * scrolls the text while dragging is on.
 */
public class TextArea implements ButtonInterface {

    /**
     * The same font measures lines while breaking and draws them, so measured widths match drawn
     * ones.
     */
    private static final Font FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Vector lines;
    private int left, width, height, anchor, y;
    private int textColor = 0;
    private boolean draggedOn = true;
    private boolean dragging = false;
    private int lastY, scroll;

    private TextArea(Activity screen, String text, int width, int height, int anchor, int y) {
        this.lines = breakLines(text, width);
        // Centres the block: on a 240-wide screen a width of 200 gives left 20.
        this.left = (screen.getActivityWidth() - width) / 2;
        this.width = width;
        this.height = height;
        this.anchor = anchor;
        this.y = y;
    }// konstructor

    public static TextArea CreateMultiLineText(Activity screen, String text, int width, int height, int anchor, int y) {
        TextArea area = new TextArea(screen, text, width, height, anchor, y);
        screen.addTextField(area);
        return area;
    }// CreateMultiLineText

    private static Vector breakLines(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        // Using <= keeps a last, empty paragraph: "a\n" gives the lines "a" and "", and an empty
        // text gives one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String paragraph = text.substring(start, end);
            if (paragraph.endsWith("\r")) {
                paragraph = paragraph.substring(0, paragraph.length() - 1);
            }
            String line = "";
            int i = 0;
            while (i < paragraph.length()) {
                int space = paragraph.indexOf(' ', i);
                if (space < 0) {
                    space = paragraph.length();
                }
                String word = paragraph.substring(i, space);
                i = space + 1;
                String longer = line.length() == 0 ? word : line + " " + word;
                // A word starts a new line only when the line already holds something, so a word
                // wider than the area sits alone and is never split.
                if (line.length() > 0 && FONT.stringWidth(longer) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = longer;
                }
            }// for all words
            lines.addElement(line);
            start = end + 1;
        }// for all paragraphs
        return lines;
    }// breakLines

    public void setTextColor(int color) {
        this.textColor = color;
    }// setTextColor

    public void setDraggedOn(boolean draggedOn) {
        this.draggedOn = draggedOn;
    }// setDraggedOn

    public void paint(Graphics g) {
        int x = left;
        if ((anchor & Graphics.HCENTER) != 0) {
            x = left + width / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x = left + width;
        }
        int lineHeight = FONT.getHeight();
        g.setFont(FONT);
        g.setColor(textColor);
        for (int i = 0; i < lines.size(); i++) {
            int top = y + i * lineHeight - scroll;
            if (top >= y && top + lineHeight <= y + height) {
                g.drawString((String) lines.elementAt(i), x, top, anchor);
            }
        }// for all lines
    }// paint

    public void pointerPressed(int x, int y) {
        dragging = x >= left && x < left + width && y >= this.y && y < this.y + height;
        lastY = y;
    }// pointerPressed

    public void pointerReleased(int x, int y) {
        dragging = false;
    }// pointerReleased

    public void pointerDragged(int x, int y) {
        if (draggedOn && dragging) {
            // The offset stays between 0 and the text's height less the visible height; 10 lines
            // of 15 pixels in 50 allow 100. Moving the pointer up from 200 to 180 adds 20.
            int maxScroll = Math.max(0, lines.size() * FONT.getHeight() - height);
            scroll = Math.min(maxScroll, Math.max(0, scroll + lastY - y));
            lastY = y;
        }
    }// pointerDragged
}// CLASS TextArea
