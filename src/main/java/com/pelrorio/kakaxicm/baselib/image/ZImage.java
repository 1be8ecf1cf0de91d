/*
 * Describes one image load as a fluent builder and then runs it. A static factory sets the kind of
 * load and the model to load. Chained setters adjust caching, size, shape, placeholder, error
 * image, decode format and listeners, each returning this. into() binds the ImageView and passes
 * the request to a new GlideDisplay, which reads the settings back through the getters. T is the
 * type the load listener receives: Bitmap for show and downloadBitmap, File for downloadFile.
 */
package com.pelrorio.kakaxicm.baselib.image;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import java.io.File;

public class ZImage<T>
{
    /**
     * Of the three types only TYPE_FILE is read, through isDownloadFile; the other two take the
     * same path in GlideDisplay.
     */
    private int loadType;
    private static final int TYPE_SHOW = 1;
    private static final int TYPE_FILE = 2;
    private static final int TYPE_BITMAP = 3;

    /**
     * Left at 0 unless errorId is called; GlideDisplay passes it as the error drawable either way.
     */
    private int errorId;
    private int placeHolderId;
    private CacheType cacheType;
    private boolean cacheInMemory = true;
    private boolean asBitmap = false;
    /**
     * Defaults to true on API 24 and above, false below.
     */
    private boolean disallowHardwareConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    private boolean circle = false;

    /**
     * Both must be positive for GlideDisplay to use them.
     */
    private int width;
    private int height;
    private int radius;
    /**
     * Null by default, which GlideDisplay decodes as RGB_565.
     */
    private Bitmap.Config format;

    private Object model;
    private ImageLoadListener<T> loadListener;
    private LoadProgressListener progressListener;
    private ImageView view;

    public static ZImage<Bitmap> show(Object model)
    {
        return new ZImage<Bitmap>(TYPE_SHOW, model);
    }

    /**
     * Typed as File so the load listener receives the downloaded file.
     */
    public static ZImage<File> downloadFile(Object model)
    {
        return new ZImage<>(TYPE_FILE, model);
    }

    public static ZImage<Bitmap> downloadBitmap(Object model)
    {
        return new ZImage<>(TYPE_BITMAP, model);
    }

    public ZImage<T> cacheInMemory(boolean cacheInMemory)
    {
        this.cacheInMemory = cacheInMemory;
        return this;
    }

    public ZImage<T> size(int width, int height)
    {
        this.width = width;
        this.height = height;
        return this;
    }

    public ZImage<T> circle(boolean circle)
    {
        this.circle = circle;
        return this;
    }

    public ZImage<T> radius(int radius)
    {
        this.radius = radius;
        return this;
    }

    /**
     * GlideDisplay also sets this when a radius or load listener is present, so the flag can
     * change after into().
     */
    public ZImage<T> asBitmap(boolean asBitmap)
    {
        this.asBitmap = asBitmap;
        return this;
    }

    public ZImage<T> placeHolderId(int placeHolderId)
    {
        this.placeHolderId = placeHolderId;
        return this;
    }

    public ZImage<T> noPlaceHolder()
    {
        return placeHolderId(-1);
    }

    public ZImage<T> errorId(int errorId)
    {
        this.errorId = errorId;
        return this;
    }

    public ZImage<T> cacheType(CacheType cacheType)
    {
        this.cacheType = cacheType;
        return this;
    }

    public ZImage<T> loadListener(ImageLoadListener<T> loadListener)
    {
        this.loadListener = loadListener;
        return this;
    }

    public ZImage<T> progressListener(LoadProgressListener progressListener)
    {
        this.progressListener = progressListener;
        return this;
    }

    public ZImage<T> disallowHardwareConfig(boolean disallowHardwareConfig)
    {
        this.disallowHardwareConfig = disallowHardwareConfig;
        return this;
    }

    public ZImage<T> format(Bitmap.Config format)
    {
        this.format = format;
        return this;
    }

    public ZImage<T> model(Object model)
    {
        this.model = model;
        return this;
    }

    /**
     * view must not be null. A zero placeholder id clears the view's current image first; the
     * constructor's white default makes this happen only after placeHolderId(0).
     */
    public void into(ImageView view)
    {
        this.view = view;
        if (placeHolderId == 0)
        {
            view.setImageDrawable(null);
        }
        GlideDisplay display = new GlideDisplay();
        // Unchecked cast: GlideDisplay takes every request as ZImage<Bitmap>, and hands a
        // downloadFile listener its File.
        display.displayImage((ZImage<Bitmap>) this);
    }

    /**
     * Defaults the placeholder to white and the cache type to auto.
     */
    private ZImage(int loadType, Object data)
    {
        this.loadType = loadType;
        this.model = data;
        placeHolderId = android.R.color.white;
        cacheType = CacheType.auto;
    }

    public ImageView getView()
    {
        return view;
    }

    public Object getModel()
    {
        return model;
    }

    public ImageLoadListener<T> getLoadListener()
    {
        return loadListener;
    }

    public LoadProgressListener getProgressListener()
    {
        return progressListener;
    }

    public boolean isCacheInMemory()
    {
        return cacheInMemory;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getRadius()
    {
        return radius;
    }

    public boolean getDisallowHardwareConfig()
    {
        return disallowHardwareConfig;
    }

    public boolean isAsBitmap()
    {
        return asBitmap;
    }

    public int getPlaceHolderId()
    {
        return placeHolderId;
    }

    public Bitmap.Config getFormat()
    {
        return format;
    }

    public int getErrorId()
    {
        return errorId;
    }

    public CacheType getCacheType()
    {
        return cacheType;
    }

    /**
     * The only test of loadType.
     */
    public boolean isDownloadFile()
    {
        return loadType == TYPE_FILE;
    }

    public boolean isCircle()
    {
        return circle;
    }

}
