/*
 * Hands out request codes in turn, 520 through 13140, then starts again at 520; the counter is
 * shared static state.
 */
package com.pelrorio.kakaxicm.baselib.config.start;

public class RequestCode
{

    private static int requestCode = 520;

    public static int get()
    {
        int currentCode = requestCode;
        requestCode++;
        if (requestCode > 520 + 12620)
        {
            requestCode = 520;
        }
        return currentCode;
    }

}
