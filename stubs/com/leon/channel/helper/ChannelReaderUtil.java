// Stand-in for the channel reader (com.leon.channel.helper), which no registry here serves: only
// the member this app calls. A channel build carries its channel name as the comment of the APK's
// zip file; this reads that comment.
package com.leon.channel.helper;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    /**
     * The channel written into the installed APK, or null when it has none.
     */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // The end-of-central-directory record (signature 0x06054b50) ends with the comment's
            // length and the comment; it sits within the last 64 KiB + 22 bytes.
            long length = apk.length();
            long stop = Math.max(0, length - 0xFFFF - 22);
            for (long at = length - 22; at >= stop; at--) {
                apk.seek(at);
                if (Integer.reverseBytes(apk.readInt()) != 0x06054b50) continue;
                apk.seek(at + 20);
                int commentLength = Short.reverseBytes(apk.readShort()) & 0xFFFF;
                if (commentLength == 0 || at + 22 + commentLength != length) return null;
                byte[] comment = new byte[commentLength];
                apk.readFully(comment);
                return new String(comment, StandardCharsets.UTF_8).trim();
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
