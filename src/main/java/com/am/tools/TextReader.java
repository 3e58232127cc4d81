/*
 * Reads a whole resource into memory through a 512-byte buffer and decodes the bytes as UTF-8,
 * sharing one lazily made instance. A missing resource throws IOException, and the stream is
 * closed in the finally block whether reading succeeds or fails.
 */
package com.am.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text resources as UTF-8.
 */
public class TextReader {

    private static TextReader instance;

    public static TextReader getInstance() {
        if (instance == null) {
            instance = new TextReader();
        }
        return instance;
    }// getInstance

    public String readTextToString(String path) throws IOException {
        InputStream in = getClass().getResourceAsStream(path);
        if (in == null) {
            throw new IOException("No resource " + path);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }// readTextToString
}// CLASS TextReader
