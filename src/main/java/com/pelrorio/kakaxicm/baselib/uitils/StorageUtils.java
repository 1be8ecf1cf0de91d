/*
 * Locates app files and directories on external and internal storage and reports free and total
 * space. File lookups try the external app directory under Android/data/<package> first and fall
 * back to the internal files directory. Directory helpers prefer the external app path whenever
 * the storage state is mounted and otherwise use the internal cache. Size queries multiply StatFs
 * block counts by block size, and the checkAvailable methods compare those results with a
 * requested byte count.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

import java.io.File;

public class StorageUtils {
    private StorageUtils() {
    }

    /**
     * Returns null for a blank name or when the file exists in neither place; an external copy
     * wins over an internal one of the same name.
     */
    public static File checkDataFileExists(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return null;
        } else {
            File file = checkExternalFile(fileName);
            if (file == null) {
                file = checkInternalFile(fileName);
            }

            return file;
        }
    }

    public static File checkExternalFile(String fileName) {
        File file = null;
        // The literal equals Environment.MEDIA_MOUNTED; when storage is not mounted the external
        // check is skipped and null is returned.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // Example: package com.example and name a.txt give <external
            // root>/Android/data/com.example/files/a.txt.
            file = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + ZConfig.getContext().getPackageName() + "/files/" + fileName);
            if (!file.exists()) {
                file = null;
            }
        }

        return file;
    }

    public static File checkInternalFile(String fileName) {
        // getFileStreamPath maps the name into the app's internal files directory; the file must
        // already exist to be returned.
        File file = ZConfig.getContext().getFileStreamPath(fileName);
        if (file == null || !file.exists()) {
            file = null;
        }

        return file;
    }

    public static boolean isExternalFile(Context context, String path) {
        // A plain prefix test against the external root path; a blank path is treated as not
        // external.
        return StringUtils.isEmpty(path) ? false : path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static String getInternalAppPath() {
        return ZConfig.getContext().getFilesDir().getPath();
    }

    public static String getExternalAppPath() {
        // Returns null when external storage is not mounted, which getCommonCacheDir and
        // getExternalCachePath treat as their fallback signal.
        return "mounted".equals(Environment.getExternalStorageState()) ? (new File(Environment.getExternalStorageDirectory(), "/Android/data/" + ZConfig.getContext().getPackageName())).getPath() : null;
    }

    public static String getInternalCachePath() {
        return ZConfig.getContext().getCacheDir().getPath();
    }

    public static String getCommonCacheDir(String cacheDir) {
        String path = getExternalAppPath();
        if (StringUtils.isEmpty(path)) {
            path = getInternalCachePath();
        }

        // Example: getCommonTempDir with storage mounted yields <external
        // root>/Android/data/<package>/tmp, otherwise <internal cache>/tmp; the directory is
        // created when absent.
        File f = new File(path, cacheDir);
        if (!f.exists()) {
            f.mkdirs();
        }

        return f.getAbsolutePath();
    }

    public static String getCommonTempDir() {
        return getCommonCacheDir("tmp");
    }

    public static String getExternalCachePath() {
        String uri = getExternalAppPath();
        return StringUtils.isEmpty(uri) ? null : uri + "/cache";
    }

    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static long getAvailableExternalStorageSize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            if (path != null && path.exists()) {
                StatFs stat = new StatFs(path.getPath());
                // Both factors are widened to long before multiplying, so 1,000,000 available
                // blocks of 4096 bytes give 4,096,000,000 instead of overflowing int.
                long blockSize = (long) stat.getBlockSize();
                long availableBlocks = (long) stat.getAvailableBlocks();
                return availableBlocks * blockSize;
            }
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
        }

        // Reached when the root is missing or StatFs failed; 0 stands for no usable space.
        return 0L;
    }

    public static long getTotalExternalStorageSize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            if (path != null && path.exists()) {
                StatFs stat = new StatFs(path.getPath());
                long blockSize = (long) stat.getBlockSize();
                long totalBlocks = (long) stat.getBlockCount();
                return totalBlocks * blockSize;
            }
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
        }

        return 0L;
    }

    public static long getAvailableInternalStorageSize() {
        // Measures the data partition; unlike the external variants there is no catch, so a StatFs
        // failure propagates to the caller.
        File path = Environment.getDataDirectory();
        if (path != null && path.exists()) {
            StatFs stat = new StatFs(path.getPath());
            long blockSize = (long) stat.getBlockSize();
            long availableBlocks = (long) stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return 0L;
        }
    }

    public static long getTotalInternalStorageSize() {
        File path = Environment.getDataDirectory();
        if (path != null && path.exists()) {
            StatFs stat = new StatFs(path.getPath());
            long blockSize = (long) stat.getBlockSize();
            long totalBlocks = (long) stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return 0L;
        }
    }

    public static boolean isExternalSDCardMounted() {
        // True only for mounted storage that is not emulated on top of internal storage.
        return "mounted".equals(Environment.getExternalStorageState()) && !Environment.isExternalStorageEmulated();
    }

    public static boolean checkAvailableInternalStorage(long bytes) {
        long availableSize = getAvailableInternalStorageSize();
        // A negative request always passes. Otherwise, 0 or less reported space fails even for a
        // request of 0, and positive space must be at least bytes. Example: 500 available and 500
        // requested returns true; 499 available returns false.
        if (bytes < 0L) {
            return true;
        } else if (availableSize <= 0L) {
            return false;
        } else {
            return availableSize < bytes ? false : true;
        }
    }

    public static boolean checkAvailableExternalStorage(long bytes) {
        long availableSize = getAvailableExternalStorageSize();
        // Same rules as the internal check, applied to external free space, which is 0 whenever
        // the root is missing or StatFs fails.
        if (bytes < 0L) {
            return true;
        } else if (availableSize <= 0L) {
            return false;
        } else {
            return availableSize < bytes ? false : true;
        }
    }
}
