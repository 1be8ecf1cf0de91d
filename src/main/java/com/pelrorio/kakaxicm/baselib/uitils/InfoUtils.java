/*
 * Returns the app's label as the system shows it, resolved through the package manager.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class InfoUtils {
    public static String getAppName() {
        return String.valueOf(ZConfig.getContext().getApplicationInfo().loadLabel(ZConfig.getContext().getPackageManager()));
    }
}
