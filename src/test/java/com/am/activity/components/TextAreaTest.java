/*
 * Paints a new area, left-top anchored at y 10, onto a recording graphics and checks the strings
 * drawn and their widths.
 */
package com.am.activity.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.am.talkingcat.Phone;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.j2se.J2SEMutableImage;

/** How a text area breaks its text into lines. */
public class TextAreaTest {

    private static final int LEFT_TOP = Graphics.LEFT | Graphics.TOP;

    @BeforeClass
    public static void startPhone() throws Exception {
        new Phone();
    }

    private static Phone.Frame paint(String text, int width, int height) {
        TextArea area = TextArea.CreateMultiLineText(new NewButtonTest.Screen(), text, width, height, LEFT_TOP, 10);
        Phone.Frame frame = new Phone.Frame(new J2SEMutableImage(240, 320));
        area.paint(frame);
        return frame;
    }

    @Test
    public void breaksBetweenWordsToFitTheWidthAndAtItsOwnLineBreaks() {
        String words = "one two three four five six seven eight nine ten";
        // The \r of \r\n is dropped, so the last drawn line is exactly "last line".
        Phone.Frame frame = paint(words + "\r\nlast line", 80, 300);
        assertTrue(frame.texts.size() > 3);
        for (int width : frame.widths) {
            assertTrue(width <= 80);
        }
        // Breaks only replace single spaces, so joining all lines but the last with spaces gives
        // the words back.
        assertEquals(words, String.join(" ", frame.texts.subList(0, frame.texts.size() - 1)));
        assertEquals("last line", frame.texts.get(frame.texts.size() - 1));
    }

    @Test
    public void aWordWiderThanTheAreaStandsAloneAndOnlyLinesWithinTheHeightAreDrawn() {
        Phone.Frame frame = paint("a\nextraordinarily b\nc\nd\ne\nf\ng\nh", 30, 50);
        // The word wider than 30 pixels stands alone, pushing "b" to the next line, and only as
        // many lines as fit wholly in 50 pixels are drawn.
        int lines = 50 / frame.getFont().getHeight();
        assertEquals(Arrays.asList("a", "extraordinarily", "b", "c", "d", "e", "f", "g", "h").subList(0, lines), frame.texts);
    }
}
