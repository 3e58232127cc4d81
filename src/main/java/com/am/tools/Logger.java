package com.am.tools;

/**
 * Prints trace lines, indented by the current depth.
 */
public class Logger {

    private static int indent = 0;

    public static void log(String message) {
        System.out.println(indented(message));
    }// log

    public static void errLog(String message) {
        System.err.println(indented(message));
    }// errLog

    public static void increaseIndent() {
        indent++;
    }// increaseIndent

    public static void decreaseIndent() {
        // No floor: more decreases than increases push indent below zero, which prints no indent.
        indent--;
    }// decreaseIndent

    private static String indented(String message) {
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < indent; i++) {
            // Two spaces a level, e.g. depth 3 gives six spaces.
            line.append("  ");
        }
        return line.append(message).toString();
    }// indented
}// CLASS Logger
