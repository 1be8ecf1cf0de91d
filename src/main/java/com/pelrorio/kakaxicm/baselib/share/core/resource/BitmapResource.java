/*
 * Wraps an in-memory Bitmap as a share resource tagged BITMAP; the constructor is package-private,
 * so instances come from the factory.
 */
package com.pelrorio.kakaxicm.baselib.share.core.resource;

import android.graphics.Bitmap;

public class BitmapResource implements ShareResource<Bitmap>
{
    private Bitmap bitmap;

    BitmapResource(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getResource()
    {
        return bitmap;
    }

    @Override
    public ResourceType getResourceType()
    {
        return ResourceType.BITMAP;
    }
}
