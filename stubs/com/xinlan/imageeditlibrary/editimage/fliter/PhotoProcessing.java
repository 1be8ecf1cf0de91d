// Stand-in for the image-edit library's PhotoProcessing (com.xinlan.imageeditlibrary), which no
// registry here serves: its native smoothing, whitening and numbered filters, written in Java on
// Android's own Bitmap API. Only the members this app calls.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.nio.ByteBuffer;

public class PhotoProcessing {
    /** The native working buffer needs no setting up in Java: 0, success. */
    public static int nativeInitBitmap(int width, int height) {
        return 0;
    }

    /** Smooths the bitmap in place: a box blur mixed in by smoothValue (100 and over: all blur). */
    public static void handleSmooth(Bitmap bitmap, float smoothValue) {
        handleSmoothAndWhiteSkin(bitmap, smoothValue, 0);
    }

    /** Whitens the bitmap in place: each colour moves towards white by whiteValue / 20 (10: halfway). */
    public static void handleWhiteSkin(Bitmap bitmap, float whiteValue) {
        handleSmoothAndWhiteSkin(bitmap, 0, whiteValue);
    }

    /**
     * Both in place, as the native code writes the bitmap's own pixels: they are read and written
     * back through a buffer (ARGB_8888, bytes in R, G, B, A order), which an immutable bitmap takes too.
     */
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, float smoothValue, float whiteValue) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] pixels = buffer.array();
        float mix = Math.min(1f, smoothValue / 100f);
        if (mix > 0) {
            int radius = Math.max(1, Math.min(8, Math.round(smoothValue / 25f)));
            byte[] blurred = blur(pixels, width, height, radius);
            for (int i = 0; i < pixels.length; i++) {
                if (i % 4 != 3) {
                    int c = pixels[i] & 0xFF;
                    pixels[i] = (byte) Math.round(c + ((blurred[i] & 0xFF) - c) * mix);
                }
            }
        }
        float white = Math.max(0f, Math.min(1f, whiteValue / 20f));
        if (white > 0) {
            for (int i = 0; i < pixels.length; i++) {
                if (i % 4 != 3) {
                    int c = pixels[i] & 0xFF;
                    // premultiplied: white is the pixel's alpha
                    pixels[i] = (byte) Math.round(c + ((pixels[i - i % 4 + 3] & 0xFF) - c) * white);
                }
            }
        }
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
    }

    /** A box blur of the colour channels, one pass across and one down. */
    private static byte[] blur(byte[] pixels, int width, int height, int radius) {
        byte[] across = new byte[pixels.length];
        byte[] down = new byte[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                average(pixels, across, (y * width + x) * 4, Math.max(0, x - radius), Math.min(width - 1, x + radius), y * width, 1);
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                average(across, down, (y * width + x) * 4, Math.max(0, y - radius), Math.min(height - 1, y + radius), x, width);
            }
        }
        return down;
    }

    private static void average(byte[] from, byte[] into, int at, int first, int last, int base, int step) {
        for (int channel = 0; channel < 4; channel++) {
            int sum = 0;
            for (int k = first; k <= last; k++) {
                sum += from[(base + k * step) * 4 + channel] & 0xFF;
            }
            into[at + channel] = channel == 3 ? from[at + channel] : (byte) (sum / (last - first + 1));
        }
    }

    /**
     * A new bitmap with filter number index applied, as a colour transform: 0 none, 1 grey, 2 sepia,
     * 3 negative, 4 warm, 5 cool, 6 contrast, 7 bright, 8 dark, 9 vivid.
     */
    public static Bitmap filterPhoto(Bitmap bitmap, int index) {
        ColorMatrix matrix = new ColorMatrix();
        switch (index) {
            case 1: matrix.setSaturation(0); break;
            case 2: matrix.setSaturation(0); matrix.postConcat(new ColorMatrix(new float[]{
                    1.07f, 0, 0, 0, 0, 0, 0.74f, 0, 0, 0, 0, 0, 0.43f, 0, 0, 0, 0, 0, 1, 0})); break;
            case 3: matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break;
            case 4: matrix.setScale(1.2f, 1.05f, 0.8f, 1); break;
            case 5: matrix.setScale(0.8f, 1.05f, 1.2f, 1); break;
            case 6: matrix.set(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0}); break;
            case 7: matrix.setScale(1.25f, 1.25f, 1.25f, 1); break;
            case 8: matrix.setScale(0.75f, 0.75f, 0.75f, 1); break;
            case 9: matrix.setSaturation(1.8f); break;
            default: break;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
