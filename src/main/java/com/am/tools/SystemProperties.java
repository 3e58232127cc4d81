package com.am.tools;

/**
 * What kind of phone this is.
 */
public class SystemProperties {

    /**
     * Series 40 unless the platform names S60 (as in sw_platform=S60): on S60 a full-screen Canvas
     * still gives access to its commands, on Series 40 it does not.
     */
    public static boolean isS40() {
        String platform = System.getProperty("microedition.platform");
        // A missing property counts as Series 40; any platform string containing "S60" counts as
        // S60.
        return platform == null || platform.indexOf("S60") < 0;
    }// isS40
}// CLASS SystemProperties
