/*
 * Turns shared images into local files and byte arrays. downloadImage loads a URL through Glide on
 * a worker thread and hands the bitmap to saveBitmap. saveBitmap writes a PNG into a disk cache
 * keyed by an MD5 of sampled pixels, or into one fixed temp file when that fails, and the
 * resulting path reaches the callback on the main thread. The read methods return raw file bytes,
 * a thumbnail, or a 5:4 crop, and fall back to the raw bytes when decoding fails.
 */
package com.pelrorio.kakaxicm.baselib.share.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.net.cache.DiskLruCache;
import com.pelrorio.kakaxicm.baselib.share.core.contract.CommonCallback;
import com.pelrorio.kakaxicm.baselib.encode.Digests;
import com.pelrorio.kakaxicm.baselib.uitils.DataUtils;
import com.pelrorio.kakaxicm.baselib.uitils.IOUtils;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.pelrorio.kakaxicm.baselib.uitils.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Utils
{
    /**
     * Subfolder of the external cache dir used by both the disk cache and the temp file.
     */
    private static final String SHARE_IMG_CACHE = "share_sdk/";
    private static final int THUMB_SIZE = 150;
    private static final String SHARE_IMG_SUFFIX = ".png";

    private Utils()
    {
    }

    /**
     * With no callback nothing is downloaded. The callback always runs on the main thread; it gets
     * null when loading or saving throws, and saveBitmap may itself return null.
     */
    public static void downloadImage(final String imageUrl, final CommonCallback<String> callback)
    {
        if (callback == null)
        {
            return;
        }

        ThreadUtils.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // 加载图片耗时，不要在主线程进行防止阻塞
                try
                {
                    final Bitmap bitmap =
                            Glide.with(ZConfig.getContext()).asBitmap().load(imageUrl)
                                    .submit().get();
                    final String path = saveBitmap(bitmap);

                    MainThreadUtils.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onCallback(path);

                        }
                    });
                }
                catch (Throwable e)
                {
                    MainThreadUtils.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onCallback(null);

                        }
                    });
                }
            }
        });

    }

    /**
     * Uses one fixed temp file, so each call overwrites whatever an earlier call returned. A null
     * bitmap, a failed compress or any exception gives null.
     */
    public static String saveBitmapToFile(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return null;
        }

        try
        {
            File file = getTempFile();

            if (file.exists())
            {
                file.delete();
            }

            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos))
            {
                return file.getAbsolutePath();
            }
        }
        catch (Exception e)
        {
            LogUtils.d("exception", e);
        }

        return null;
    }

    /**
     * Equal pixel content gives an equal key, and so a single cache entry. After a successful
     * cache write the path is rebuilt from the key, which gives null if that file is absent.
     */
    public static String saveBitmap(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return null;
        }

        String key = buildKey(bitmap);

        // 缓存失败，则存入临时文件
        if (!saveBitmapToDiskCache(bitmap, key))
        {
            return saveBitmapToFile(bitmap);
        }

        return getCacheImageFile(key);
    }

    /**
     * 根据图片内容生成key
     *
     * @param bitmap 图片
     * @return key
     */
    private static String buildKey(Bitmap bitmap)
    {
        // 只采样32*32个像素点来构建key
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The steps aim at about 32 samples per axis. A 64 by 64 bitmap steps by 2, for 32 by 32 =
        // 1024 pixels. A width of 100 steps by 3, for 34 columns. Anything under 32 wide steps by
        // 1.
        int dw = Math.max(1, w / 32);
        int dh = Math.max(1, h / 32);

        StringBuilder content = new StringBuilder();
        for (int x = 0; x < w; x += dw)
        {
            for (int y = 0; y < h; y += dh)
            {
                content.append(bitmap.getPixel(x, y));
            }
        }

        return Digests.md5(content.toString());
    }

    /**
     * Returns the result of compress. A null editor or any exception gives false, which sends
     * saveBitmap to the temp file.
     */
    private static boolean saveBitmapToDiskCache(Bitmap bitmap, String key)
    {
        if (bitmap == null)
        {
            return false;
        }

        try
        {
            DiskLruCache cache = getDiskLruCache();

            DiskLruCache.Editor editor = cache.edit(key);
            if (editor != null)
            {
                OutputStream os = editor.newOutputStream(0);
                boolean res = bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);

                editor.commit();
                cache.flush();

                return res;
            }
        }
        catch (Exception ignored)
        {
        }

        return false;
    }

    /**
     * The cache is reopened on every call, with 10 * 1024 * 1024 = 10,485,760 as the size argument
     * and .png as the suffix, matching what getCacheImageFile appends.
     */
    private static DiskLruCache getDiskLruCache() throws IOException
    {
        File cacheFolder =
                new File(ZConfig.getContext().getExternalCacheDir(), SHARE_IMG_CACHE);
        DiskLruCache cache = DiskLruCache.open(cacheFolder, 1, 1,
                10 * 1024 * 1024L);
        cache.setFileSuffix(SHARE_IMG_SUFFIX);

        return cache;
    }

    /**
     * Rebuilds the name key + ___0 + .png in the share_sdk folder and returns its path only if
     * that file exists.
     */
    private static String getCacheImageFile(String key)
    {
        File file = new File(ZConfig.getContext().getExternalCacheDir(),
                SHARE_IMG_CACHE + key + "___0" + SHARE_IMG_SUFFIX);
        if (file.exists())
        {
            return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * An empty path or any IOException, such as a missing file, gives null.
     */
    public static byte[] readImageFileData(String filePath)
    {
        if (StringUtils.isEmpty(filePath))
        {
            return null;
        }

        try
        {
            return DataUtils.readData(new FileInputStream(filePath));
        }
        catch (IOException e)
        {
            LogUtils.d("exception", e);
            return null;
        }
    }

    /**
     * Scales the image to a fixed 150 by 150 square regardless of aspect ratio and encodes it as
     * JPEG at quality 85. If decodeFile returns null, the scaling throws and the full raw file
     * bytes are returned instead.
     */
    public static byte[] readThumbImageFileData(String filePath)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            baos.close();

            return baos.toByteArray();
        }
        catch (Exception e)
        {
            LogUtils.d("exception", e);
        }
        finally
        {
            IOUtils.close(baos);
        }

        return readImageFileData(filePath);
    }

    /**
     * Draws a centred 5:4 crop into a 600 by 480 JPEG at quality 85; any failure returns the raw
     * file bytes.
     */
    public static byte[] readSrc(String filePath)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            Bitmap targetBitmap = Bitmap.createBitmap(600, 480, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int left = 0;
            int top = 0;

            int right = width;
            int bottom = height;

            Rect targetRect = new Rect(0, 0, 600, 480);

            // 按 5:4 的比例居中裁剪源图
            if ((width << 2) > height * 5)
            {
                // A source wider than 5:4 (4w > 5h) has its sides trimmed. For 1000 by 500, the
                // crop width is 500 * 5 / 4 = 625, so left = 187 and right = 812.
                left = (width - height * 5 / 4) / 2;
                right = left + height * 5 / 4;
            }
            else if ((width << 2) != height * 5)
            {
                // A source taller than 5:4 has its top and bottom trimmed. For 400 by 400, 1600 !=
                // 2000, so the crop height is 400 * 4 / 5 = 320, top = 40 and bottom = 360. An
                // exact 5:4 source keeps its full bounds.
                top = (height - width * 4 / 5) / 2;
                bottom = top + width * 4 / 5;
            }

            // The crop is scaled into the whole target, so a 625 by 500 crop shrinks by 0.96 on
            // both axes.
            canvas.drawBitmap(bitmap, new Rect(left, top, right, bottom), targetRect, null);
            targetBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            baos.close();

            return baos.toByteArray();
        }
        catch (Exception e)
        {
            LogUtils.d("exception", e);
        }
        finally
        {
            IOUtils.close(baos);
        }

        return readImageFileData(filePath);

    }

    private static File getTempFile()
    {
        File tempFile =
                new File(ZConfig.getContext().getExternalCacheDir(),
                        SHARE_IMG_CACHE + "share_sdk_temp_image_file".concat(SHARE_IMG_SUFFIX));
        // Creates share_sdk if it is missing, so that createNewFile does not fail.
        tempFile.getParentFile().mkdirs();

        return tempFile;
    }
}
