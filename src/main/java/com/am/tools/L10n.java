package com.am.tools;

import com.am.talkingcat.game.R;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The texts of the application, one KEY=text a line in R.PATH_TO_TEXT_RESOURCES; a key with no
 * text stands for itself.
 */
public class L10n {

    private static Hashtable texts;

    public static String get(String key) {
        if (texts == null) {
            // Loaded on first use; a failed read leaves an empty table, which is not reloaded, so
            // every key then stands for itself.
            texts = load();
        }
        String text = (String) texts.get(key);
        return text == null ? key : text;
    }// get

    /**
     * The phone's language, such as "en-US".
     */
    public static String getID() {
        // null when the platform sets no locale.
        return System.getProperty("microedition.locale");
    }// getID

    private static Hashtable load() {
        Hashtable table = new Hashtable();
        String content = "";
        try {
            content = TextReader.getInstance().readTextToString(R.PATH_TO_TEXT_RESOURCES);
        } catch (IOException e) {
            Logger.errLog("L10n: " + e.getMessage());
        }
        int start = 0;
        while (start < content.length()) {
            int end = content.indexOf('\n', start);
            if (end < 0) {
                end = content.length();
            }
            // trim() also removes the '\r' of CRLF line ends.
            String line = content.substring(start, end).trim();
            int equals = line.indexOf('=');
            // Lines without '=' or with an empty key are skipped; the text may hold further '='; a
            // repeated key keeps its last text.
            if (equals > 0) {
                table.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
            start = end + 1;
        }// for all lines
        return table;
    }// load
}// CLASS L10n
