/*
 * Turns a configured ZImage request into a Glide load. displayImage reads the request's settings
 * and returns early when the view's activity is finished. It builds RequestOptions for disk and
 * memory caching, decode format, placeholder, error image, size and transformations. It then takes
 * one of three paths: a File download that leaves the view untouched, a Bitmap load into the
 * ImageView, or a Drawable load into the ImageView. When the request has a load listener, it is
 * wrapped in a Glide RequestListener for each path and told the load started on the main thread.
 */
package com.pelrorio.kakaxicm.baselib.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.pelrorio.kakaxicm.baselib.uitils.ActivityUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;

import java.io.File;

/**
 * Holds no state; ZImage.into creates one per request.
 */
public class GlideDisplay
{

    /**
     * Expects the request's view to be set, as ZImage.into does before calling here.
     */
    public void displayImage(ZImage<Bitmap> image)
    {
        final ImageView iv = image.getView();
        final Object url = image.getModel();
        final ImageLoadListener loadListener = image.getLoadListener();
        image.getProgressListener();

        Context context = iv.getContext();
        // The load is skipped when the activity behind the view's context is finished, unless that
        // context is the application context itself.
        if (isActivityDestroyed(getActivity(iv.getContext()))&&context!=context.getApplicationContext())
        {
            return;
        }
        // Stays null only when cacheType was set to null, since ZImage's constructor defaults it
        // to auto; Glide's own default strategy then applies.
        DiskCacheStrategy diskCacheStrategy = null;
        if (image.getCacheType() != null)
        {
            switch (image.getCacheType())
            {
                case all:
                    diskCacheStrategy = DiskCacheStrategy.ALL;
                    break;
                case download:
                    diskCacheStrategy = DiskCacheStrategy.DATA;
                    break;
                case source:
                    diskCacheStrategy = DiskCacheStrategy.RESOURCE;
                    break;
                case none:
                    diskCacheStrategy = DiskCacheStrategy.NONE;
                    break;
                // Reached by auto, the only constant without its own case.
                default:
                    diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
            }
        }
        // Any format other than ARGB_8888, including the null default, decodes as RGB_565.
        DecodeFormat format = image.getFormat() == Bitmap.Config.ARGB_8888 ?
                DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565;
        // skipMemoryCache is the inverse of cacheInMemory, so the default of true keeps the memory
        // cache on.
        RequestOptions options = new RequestOptions().error(image.getErrorId()).format(format)
                .skipMemoryCache(!image.isCacheInMemory());

        // A zero id adds no placeholder; into() has already cleared the view for that case.
        if (image.getPlaceHolderId() != 0)
        {
            options = options.placeholder(image.getPlaceHolderId());
        }

        if (image.getDisallowHardwareConfig())
        {
            options = options.disallowHardwareConfig();
        }

        if (diskCacheStrategy != null)
        {
            options = options.diskCacheStrategy(diskCacheStrategy);
        }
        // Both sides must be positive: size(200, 0) leaves Glide to size the image from the view.
        if (image.getWidth() > 0 && image.getHeight() > 0)
        {
            options = options.override(image.getWidth(), image.getHeight());
        }
        // Rounded corners switch the load to Bitmap and pair the radius with a scaling step chosen
        // from the view's scale type.
        if (image.getRadius() > 0)
        {
            image.asBitmap(true);
            options = options.transform(buildRoundCornerTransformation(iv, image.getRadius()));
        }
        // A listener also forces a Bitmap load, so its callbacks receive the decoded Bitmap
        // without conversion. A file download ignores it.
        if (loadListener != null)
        {
            image.asBitmap(true);
        }
        // In Glide the last transform call replaces earlier ones, so a circle crop wins over
        // rounded corners when both are set.
        if (image.isCircle())
        {
            options = options.transform(new CircleCrop());
        }
        // downloadFile fetches the data into Glide's disk cache and hands the listener that File;
        // the view is not changed.
        if (image.isDownloadFile())
        {
            // The options built above are not applied here, so placeholder, size, caching and
            // transformations have no effect on a file download.
            RequestBuilder<File> fileBuilder = Glide.with(iv.getContext()).asFile().load(url);
            if (loadListener != null)
            {
                fileBuilder.listener(new RequestListener<File>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource)
                    {
                        // The listener's return value goes back to Glide unchanged.
                        return loadListener.onLoadingFailed(model.toString(), iv, e);
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource)
                    {
                        return loadListener.onLoadingComplete(model.toString(), iv, resource);
                    }
                });
            }
            // The target discards the File; the result reaches the caller only through the
            // listener.
            fileBuilder.into(new CustomTarget<File>()
            {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition)
                {
                }

                @Override
                public void onLoadCleared(Drawable placeholder)
                {
                }
            });
        } else if (image.isAsBitmap())
        {
            // A raw RequestBuilder, so the Bitmap listener below can be attached without a type
            // mismatch.
            RequestBuilder requestBuilder = Glide.with(iv.getContext()).asBitmap().load(url).apply(options);

            if (loadListener != null)
            {
                requestBuilder.listener(new RequestListener<Bitmap>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                    {
                        // Reports the target's own view when Glide hands back an ImageViewTarget,
                        // otherwise the request's view.
                        View view = target instanceof ImageViewTarget ? ((ImageViewTarget) target).getView() : iv;
                        return loadListener.onLoadingFailed(model.toString(), view, e);
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                    {
                        View view = target instanceof ImageViewTarget ? ((ImageViewTarget) target).getView() : iv;
                        return loadListener.onLoadingComplete(model.toString(), view, resource);
                    }
                });
            }
            requestBuilder.into(iv);

        } else
        {

            // The default path loads a Drawable; the listener gets it as a Bitmap.
            RequestBuilder requestBuilder = Glide.with(iv.getContext()).load(url).apply(options);


            if (loadListener != null)
            {
                requestBuilder.listener(new RequestListener<Drawable>()
                {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        View view = target instanceof ImageViewTarget ? ((ImageViewTarget) target).getView() : iv;
                        return loadListener.onLoadingFailed(model.toString(), view, e);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        View view = target instanceof ImageViewTarget ? ((ImageViewTarget) target).getView() : iv;
                        // The Drawable is redrawn into a new Bitmap so every listener on the
                        // Bitmap paths receives the same type.
                        return loadListener.onLoadingComplete(model.toString(), view, drawableToBitmap(resource));
                    }
                });

            }
            requestBuilder.into(iv);

        }

        // onLoadingStarted is reported after the request has been issued; off the main thread it
        // is posted there.
        if (loadListener != null)
        {
            if (MainThreadUtils.isMainThread())
            {
                loadListener.onLoadingStarted(url.toString(), iv);
            } else
            {
                MainThreadUtils.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadListener.onLoadingStarted(url.toString(), iv);
                    }
                });
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; returns null for a null context or
     * one that wraps no Activity, such as the application context.
     */
    public static Activity getActivity(Context context)
    {
        if (context == null)
        {
            return null;
        } else if (context instanceof Activity)
        {
            return (Activity) context;
        } else if (context instanceof ContextWrapper)
        {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public static boolean isActivityDestroyed(Activity activity)
    {
        return ActivityUtils.isActivityFinished(activity);
    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap, using ARGB_8888 unless the
     * drawable reports itself opaque, then RGB_565.
     */
    private static Bitmap drawableToBitmap(Drawable drawable)
    {
        Bitmap bitmap = null;

        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Maps the view's scale type to a matching scale step and then rounds the corners of the
     * scaled bitmap. CENTER_INSIDE keeps CenterInside, all four FIT_ types use FitCenter, and
     * every other type, such as CENTER or MATRIX, uses CenterCrop.
     */
    private static MultiTransformation<Bitmap> buildRoundCornerTransformation(ImageView imageView, int radius)
    {
        ImageView.ScaleType scaleType = imageView.getScaleType();
        MultiTransformation<Bitmap> transformation;
        switch (scaleType)
        {
            case CENTER_INSIDE:
                transformation = new MultiTransformation<>(new CenterInside(), new RoundedCorners(radius));
                break;
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
            case FIT_XY:
                transformation = new MultiTransformation<>(new FitCenter(), new RoundedCorners(radius));
                break;
            default:
                transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius));
                break;

        }
        return transformation;
    }
}
