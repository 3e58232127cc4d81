package com.am.tools;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads image resources; a missing one is logged and comes back as null.
 */
public class ImageHelper {

    /**
     * Entries are never removed: each image lives as long as the class.
     */
    private static Hashtable cache = new Hashtable();

    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            Logger.errLog("ImageHelper: cannot load " + path);
            // Callers must handle null.
            return null;
        }
    }// loadImage

    /**
     * Loads each path once and hands back the same Image after that.
     */
    public static Image loadCached(String path) {
        Image image = (Image) cache.get(path);
        if (image == null) {
            image = loadImage(path);
            // Failed loads are not stored, so a missing path is tried and logged again on every
            // call.
            if (image != null) {
                cache.put(path, image);
            }
        }
        return image;
    }// loadCached
}// CLASS ImageHelper
