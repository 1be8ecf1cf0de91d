/*
 * Drains an InputStream into bytes. readData collects everything through copy into an in-memory
 * buffer and closes the input even when reading fails, while copy itself closes neither stream.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataUtils {
    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readData(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            IOUtils.close(in);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks until read() returns -1, writing only the bytes actually filled
        // each time.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
