/*
 * Static entry points that build the three share resource kinds, so callers outside the package
 * never use the package-private constructors. The file and network variants pass their
 * constructors' exceptions straight to the caller. The default resource decodes the app_icon
 * drawable through the context held by ZConfig.
 */
package com.pelrorio.kakaxicm.baselib.share.core.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;

import java.io.File;
import java.io.FileNotFoundException;

public class ShareResourceFactory
{
    private ShareResourceFactory()
    {
    }

    public static ShareResource createBitmapResource(Bitmap bitmap)
    {
        return new BitmapResource(bitmap);
    }

    public static ShareResource createFileResource(File localFile) throws FileNotFoundException
    {
        return new FileResource(localFile.getAbsolutePath());
    }

    public static ShareResource createNetResource(String url) throws IllegalArgumentException
    {
        return new NetResource(url);
    }

    public static ShareResource createDefaultResource()
    {
        Bitmap defaultBitmap = BitmapFactory.decodeResource(ZConfig.getContext()
                .getResources(), R.drawable.app_icon);
        return new BitmapResource(defaultBitmap);
    }
}
