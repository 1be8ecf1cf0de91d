/*
 * Shows one picture composed from several image URLs. It looks the picture up in a memory cache,
 * then in a disk cache, and otherwise downloads every source, hands them to a MergeImageCallback
 * and stores the result in both caches. Both caches use one key: the MD5 of the concatenated URL
 * list. The private constructor makes getInstance the only way in, so every caller shares the same
 * memory and disk entries. The ImageView's tag records its latest request, so a late background
 * result is drawn only if the view has not been given another list since.
 */
package com.pelrorio.kakaxicm.baselib.image.multiimg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.config.ContextLifecycle;
import com.pelrorio.kakaxicm.baselib.config.LoadDataTask;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.image.ZImage;
import com.pelrorio.kakaxicm.baselib.net.cache.DiskLruCache;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.ExceptionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MD5Utils;
import com.pelrorio.kakaxicm.baselib.uitils.StorageUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 加载合成一张的图片
 */
public class MergeImageLoader {

    private static final String TAG = "MergeImageLoader";

    /**
     * Byte limit passed to DiskLruCache.open; 30 * 1024 * 1024 = 31,457,280 bytes.
     */
    private static final long DISK_CACHE_SIZE = 30 * 1024 * 1024;  //30M的磁盘图片缓存

    private static MergeImageLoader sInstance;
    private LruCache<String, Bitmap> lruCache;
    private DiskLruCache diskLruCache;

    /**
     * Creates the instance lazily with a double check, so the lock is taken only while sInstance
     * is still null.
     */
    public static MergeImageLoader getInstance() {
        if(sInstance == null) {
            synchronized (MergeImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new MergeImageLoader();
                }
            }
        }

        return sInstance;
    }

    private  MergeImageLoader() {
        init();
    }

    private void init() {
        // The LruCache limit is counted in kilobytes. maxMemory is converted to KB and sizeOf
        // below also returns KB, so both sides of the limit agree; e.g. a 256 MB heap gives
        // 262,144 KB and a 32,768 KB cache.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);  //计算最大可用内存，单位kb
        int cacheSize = maxMemory / 8;  //最大可用内存的8分之1作为缓存
        //内存缓存
        lruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Must use the same KB unit as cacheSize; returning bytes would reach the limit
                // 1024 times sooner.
                return bitmap.getByteCount() / 1024;
            }
        };
        //磁盘缓存
        String cachePath = StorageUtils.getCommonCacheDir("multi_images");
        File file = new File(cachePath);
        if(!file.exists()) {
            file.mkdirs();
        }
        // The arguments are app version 1, one value per entry and the byte limit. If opening
        // fails the exception is swallowed and diskLruCache stays null, which loadFromDiskCache
        // and addToDiskCache both check, so the loader then works from memory alone.
        try {
            diskLruCache = DiskLruCache.open(file, 1, 1, DISK_CACHE_SIZE);
        } catch (IOException e) {
        }
    }

    public void displayImages(List<String> urlsList, ImageView imageView, MergeImageCallback callback, ContextLifecycle contextLifecycle, int dstWidth, int dstHeight) {
        // The concatenated string is both the view tag and, once hashed, the cache key, so the
        // same URLs in another order count as a different image.
        String url = getNewUrlByList(urlsList);
        // Tagging before any lookup lets onSuccess tell whether this view has since been asked to
        // show another list.
        imageView.setTag(R.id.base__data_tag, url);

        //加载内存缓存
        Bitmap bitmap = loadFromMemory(url);
        if(bitmap != null) {
            LogUtils.d(TAG, "内存缓存获取");
            ZImage.show(bitmap).circle(true).into(imageView);
            return;
        }

        //加载磁盘缓存
        try {
            // Decodes at a sample size fitted to dstWidth × dstHeight and, on a hit, also fills
            // the memory cache. Any error here is only printed, and the code falls through to a
            // fresh load.
            bitmap = loadFromDiskCache(url, dstWidth, dstHeight);
            if (bitmap != null) {
                LogUtils.d(TAG, "磁盘缓存获取");
                ZImage.show(bitmap).circle(true).into(imageView);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //先显示占位图，再异步加载并合成
        ZImage.show(R.drawable.app_icon).circle(true).into(imageView);
        ZConfig.execute(new LoadDataTask<Bitmap>(contextLifecycle) {

            @Override
            public Bitmap request() throws Throwable {
                // request() does the blocking work: getBitmaps waits on each Glide download in
                // turn before the callback merges them.
                List<Bitmap> itemBitmaps = getBitmaps(urlsList);
                // Throwing when there are no bitmaps or no merged result sends the outcome to
                // onFailure instead of onSuccess.
                if (CollectionUtils.isEmpty(itemBitmaps)) {
                    throw new Exception("加载图片失败");
                }

                Bitmap mergedBitmap = callback.mergeBitmap(itemBitmaps, dstWidth, dstHeight);
                if (mergedBitmap == null) {
                    throw new Exception("合成图片失败");
                }

                return mergedBitmap;
            }

            @Override
            public void onSuccess(Bitmap mergedBitmap) {
                // The result is cached under this request's key either way, but it is drawn only
                // if the view still carries this URL string.
                String tagUrl = (String) imageView.getTag(R.id.base__data_tag);
                String key = getKeyFromUrl(url);
                try {
                    // A disk write failure is ignored, so the bitmap still reaches the memory
                    // cache and the view.
                    addToDiskCache(key, mergedBitmap);
                } catch (IOException e) {
                }

                addToMemoryCache(key, mergedBitmap);

                if (TextUtils.equals(tagUrl, url)) {
                    ZImage.show(mergedBitmap).circle(true).into(imageView);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures only toast; the placeholder set earlier stays in the view.
                MainThreadUtils.toast(ExceptionUtils.get(e, "多图片加载失败"));
            }

        });

    }

    /**
     * Downloads each URL one after another and blocks on every Glide future. A failed download
     * surfaces as ExecutionException and aborts the whole list. A null or empty list returns null,
     * which request() treats as a failure.
     */
    private List<Bitmap> getBitmaps(List<String> urlList) throws ExecutionException, InterruptedException {
        if (CollectionUtils.isEmpty(urlList)) {
            return null;
        }

        List<Bitmap> itemBitmaps = new ArrayList<>();
        for (String url : urlList) {
            Bitmap bitmap = Glide.with(ZConfig.getContext()).asBitmap().load(url).submit().get();
            if (bitmap != null) {
                itemBitmaps.add(bitmap);
            }
        }
        return itemBitmaps;
    }


    private Bitmap loadFromDiskCache(String url, int reqWidth, int reqHeight) throws IOException {
        if (diskLruCache == null) {
            return null;
        }

        String key = getKeyFromUrl(url);
        Bitmap bitmap = null;
        // A null snapshot is a miss, and the method then returns null.
        DiskLruCache.Snapshot snapShot = diskLruCache.get(key);
        if (snapShot != null) {
            // The file descriptor lets the same entry be decoded twice: once for bounds, once for
            // pixels.
            // Closing the snapshot closes its stream.
            try {
                FileInputStream fileInputStream = (FileInputStream) snapShot.getInputStream(0);
                FileDescriptor fileDescriptor = fileInputStream.getFD();
                bitmap = decodeSampledBitmapFromFD(fileDescriptor, reqWidth, reqHeight);
                if (bitmap != null) {
                    addToMemoryCache(key, bitmap);
                }
            } finally {
                snapShot.close();
            }
        }
        return bitmap;
    }


    private Bitmap loadFromMemory(String url) {
        final String key = getKeyFromUrl(url);
        return lruCache.get(key);
    }


    private void addToMemoryCache(String key, Bitmap bitmap) {
        // Puts only when the key is absent, so a bitmap already stored under the key is kept and
        // the newer one dropped.
        if (getFromMemoryCache(key) == null) {
            lruCache.put(key, bitmap);
        }
    }


    private void addToDiskCache(String key, Bitmap bitmap) throws IOException {
        // As in loadFromDiskCache: a cache that failed to open is skipped.
        if (diskLruCache == null) {
            return;
        }
        // When edit yields no editor, the bitmap is simply not stored.
        DiskLruCache.Editor editor = diskLruCache.edit(key);
        if (editor != null) {
            OutputStream outputStream = editor.newOutputStream(0);
            // PNG is lossless, so Android ignores the quality value 90. commit publishes the entry
            // only when compression succeeds; otherwise abort discards the partial write.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)) {
                editor.commit();
            } else {
                editor.abort();
            }
            // The journal is flushed after either outcome.
            diskLruCache.flush();
        }
    }


    private Bitmap getFromMemoryCache(String key) {
        return lruCache.get(key);
    }


    private Bitmap decodeSampledBitmapFromFD(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight without allocating pixels; the second
        // pass decodes with the computed inSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        options.inSampleSize = calSampleSize(options, reqWidth, reqHeight);  //计算压缩比
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    /**
     * 计算采样率
     * @param options
     * @param widthDst
     * @param heightDst
     * @return
     */
    public static int calSampleSize(BitmapFactory.Options options, int widthDst, int heightDst) {
        // Stays 1 unless the source exceeds the target in some dimension; then it takes the
        // smaller ratio, truncated, so the decoded size does not fall below the target on either
        // side. E.g. 400×300 into 100×100 gives min(4.0, 3.0) = 3. If only one side is larger,
        // e.g. 150×50 into 100×100, min(1.5, 0.5) truncates to 0, which BitmapFactory treats like
        // 1.
        int sampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        if (width > widthDst || height > heightDst) {
            float heightDstF = heightDst;
            sampleSize = (int) Math.min(width / (float) widthDst, height / heightDstF);
        }

        return sampleSize;
    }

    private String getKeyFromUrl(String url) {
        // Hashing gives a key of fixed length however many URLs were concatenated.
        return MD5Utils.md5(url);
    }

    public String getNewUrlByList(List<String> urlList) {
        // No separator is inserted, and a null list throws here before any cache lookup.
        StringBuilder sb = new StringBuilder();
        for (String url : urlList) {
            sb.append(url);
        }

        return sb.toString();
    }

}
