/*
 * Answers whether the app is in debug mode by deferring to ZConfig.isDebug().
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class DebugUtils {
    private static final boolean debug=false;

    public static boolean isDebug(){
        return ZConfig.isDebug();
    }
}
