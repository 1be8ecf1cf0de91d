package com.pelrorio.kakaxicm.baselib.uri;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

import java.io.File;

/**
 * A file's Uri that another app (the camera) may write: from Android 7 on, through the app's
 * FileProvider (authority <package>.fileprovider); before, the file Uri itself.
 */
public class FileProvider7 {
    public static Uri getUriFromFile(File file) {
        Context context = ZConfig.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
