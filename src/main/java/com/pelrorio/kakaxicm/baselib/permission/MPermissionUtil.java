package com.pelrorio.kakaxicm.baselib.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class MPermissionUtil {
    /** Whether the app holds permission now (runtime permissions, Android 6 and up). */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
