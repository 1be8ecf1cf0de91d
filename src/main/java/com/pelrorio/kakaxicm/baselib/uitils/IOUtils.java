/*
 * Closes without throwing: a failed close is only logged at debug level under the tag "IOUtils".
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtils.d("IOUtils", e);
        }
    }
}
