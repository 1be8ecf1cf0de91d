package com.pelrorio.kakaxicm.baselib.share.business.utils;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class ShareCheckUtils {
    /**
     * Throws unless at least one of the packages can be launched on this device.
     */
    public static void checkPackageInstall(String... packageNames) {
        for (String packageName : packageNames) {
            if (ZConfig.getContext().getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                return;
            }
        }
        throw new IllegalStateException("not installed: " + String.join(", ", packageNames));
    }
}
