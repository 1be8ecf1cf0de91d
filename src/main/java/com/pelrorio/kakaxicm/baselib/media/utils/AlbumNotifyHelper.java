package com.pelrorio.kakaxicm.baselib.media.utils;

/**
 * What the gallery's scanner is told about a picture saved for it.
 */
public class AlbumNotifyHelper {
    /** The picture's MIME type, from its file name (JPEG unless it says otherwise). */
    public static String getPhotoMimeType(String path) {
        String name = path.toLowerCase();
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".gif")) {
            return "image/gif";
        }
        if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }
}
