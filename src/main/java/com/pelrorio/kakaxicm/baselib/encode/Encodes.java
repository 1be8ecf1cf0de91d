/*
 * Converts bytes to lower-case hex text.
 */
package com.pelrorio.kakaxicm.baselib.encode;

public class Encodes {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex, two digits a byte.
     */
    public static String encodeHex(byte[] input) {
        char[] out = new char[input.length * 2];
        for (int i = 0; i < input.length; i++) {
            // The 0xF mask drops the sign bits that the shift carries in: byte -1 (0xFF) gives
            // index 15 twice, so "ff".
            out[i * 2] = HEX[(input[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[input[i] & 0xF];
        }
        return new String(out);
    }
}
