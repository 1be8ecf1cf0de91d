/*
 * Static helpers for Android file work: measuring, deleting and copying files and directory trees,
 * splitting path strings, querying storage space through StatFs, detecting MIME types, reading
 * file contents, and saving a downloaded image into a cache directory before registering it with
 * the media store. The directory helpers recurse once per subdirectory, and clearDir and
 * deletePath call each other. Saving runs as a chain: saveFile downloads through Glide, isGifFile
 * picks the extension, saveInSDCard copies the file, and insertImageToAlbum registers it. The only
 * shared state is the fixed extension-to-MIME map, filled once in the static block, and the
 * byte-unit constants. Most failures come back as return values (false, 0, null or -1) rather than
 * as thrown exceptions.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.encode.Digests;
import com.pelrorio.kakaxicm.baselib.media.utils.AlbumNotifyHelper;
import com.pelrorio.kakaxicm.baselib.uri.FileProvider7;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 文件操作
 */
public class FileUtils {
    /**
     * Charset name used by the one-argument readFileFirstLine overload.
     */
    public static final String DEFAULT_ENCODING = "utf-8";

    /**
     * copyDirectory returns -1 once its failure count goes above this value, so up to five failed
     * files still give a count, and the sixth gives -1.
     */
    public static final int MAX_ERROR_FILES = 5;

    /**
     * Keys are lowercase extensions without the dot; getMimeType lowercases the extension before
     * looking it up and uses this map only when metadata extraction gives no MIME type.
     */
    private static final Map<String, String> SUPPORT_IMAGE_LIST = new HashMap<>();

    static {
        SUPPORT_IMAGE_LIST.put("gif", "image/gif");
        SUPPORT_IMAGE_LIST.put("jpg", "image/jpeg");
        SUPPORT_IMAGE_LIST.put("jpeg", "image/jpeg");
        SUPPORT_IMAGE_LIST.put("png", "image/png");
        SUPPORT_IMAGE_LIST.put("bmp", "image/x-ms-bmp");
    }

    //Byte
    private static final long K = 1024L;
    /**
     * Binary units used as thresholds by getFormatedFileSize: M = 1,048,576, G = 1,073,741,824,
     * and T and P step up by 1024 each.
     */
    private static final long M = K * K;
    private static final long G = M * K;
    private static final long T = G * K;
    private static final long P = T * K;

    /**
     * 计算目录大小
     *
     * @param dir
     * @return
     */
    public static long dirSize(File dir) {
        // A plain file, a missing path or null all give 0, so a single file's length must come
        // from getFileOrDirectorySize instead.
        if (dir == null || !dir.exists() || !dir.isDirectory()) return 0;

        long result = 0;
        File[] fileList = dir.listFiles();
        // 目录无法读取时listFiles返回null
        if (fileList == null) return 0;
        for (int i = 0; i < fileList.length; i++) {
            // 如果下面还有文件
            if (fileList[i].isDirectory()) {
                // Recursion depth equals the nesting depth; only regular files add their length,
                // and directory entries themselves add nothing.
                result += dirSize(fileList[i]);
            } else {
                result += fileList[i].length();
            }
        }
        return result;
    }

    /**
     * 删除一个目录
     *
     * @param dir
     * @return
     */
    public static boolean deleteDirRecursively(File dir) {
        // Only directories are handled here; a plain file returns false and is not deleted, so use
        // deleteFile for files.
        if (dir == null || !dir.exists() || !dir.isDirectory()) return false;
        File[] fileList = dir.listFiles();

        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                File f = fileList[i];
                if (f.isFile()) {
                    // The delete result is ignored; a file that fails to delete only shows up as a
                    // false result from the final dir.delete(), because the directory is still not
                    // empty.
                    f.delete();
                } else {
                    if (f.getName() != "." && f.getName() != "..") {
                        // Each subdirectory is emptied and removed by the recursive call before
                        // its parent is deleted.
                        deleteDirRecursively(f);
                    }
                }
            }
        }
        // File.delete removes only an empty directory, so true here means every child was removed
        // first.
        return dir.delete();
    }

    /**
     * 格式化文件大小
     */
    public static String getFormatedFileSize(long size, int decimalNum) {
        // Example: size 1536 with decimalNum 1 is at least K and below M, so the format becomes
        // "%.1fK", giving "1.5K"; anything under 1024 prints as a whole number such as "512B".
        if (size < 0) {
            throw new IllegalArgumentException("size cannot be negative value");
        } else if (size < K) {
            return String.format("%dB", size);
        } else if (size < M) {
            // decimalNum is spliced into the format string as the precision; the division is done
            // in float, which is enough for display.
            return String.format("%." + decimalNum + "fK", (float) size / (float) K);
        } else if (size < G) {
            return String.format("%." + decimalNum + "fM", (float) size / (float) M);
        } else if (size < T) {
            return String.format("%." + decimalNum + "fG", (float) size / (float) G);
        } else if (size < P) {
            return String.format("%." + decimalNum + "fT", (float) size / (float) T);
        } else {
            // Every size of P and above stays in P units, however large.
            return String.format("%." + decimalNum + "fP", (float) size / (float) P);
        }
    }

    /**
     * 删除文件
     *
     * @param absolutePath 需要删除文件的绝对路径
     * @return
     */
    public static boolean deleteFile(String absolutePath) {
        // Returns false without touching the file system when StringUtils.isEmpty reports the path
        // empty.
        if (StringUtils.isEmpty(absolutePath)) {
            return false;
        }
        return deleteFile(new File(absolutePath));
    }

    /**
     * 删除文件
     *
     * @param file 需要删除的文件
     * @return
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        // Directories fall through to false and are left alone; use deletePath or
        // deleteDirRecursively for them.
        if (file.exists() && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * 文件是否存在
     */
    public static boolean exists(String absolutePath) {
        if (StringUtils.isEmpty(absolutePath)) {
            return false;
        }
        // True for both files and directories.
        return new File(absolutePath).exists();
    }

    /**
     * 创建文件夹
     *
     * @param absolutePath 需要创建的绝对路径
     * @return
     */
    public static boolean mkdirs(String absolutePath) {
        // File.mkdirs also returns false when the directory already exists, so false does not
        // always mean failure.
        return new File(absolutePath).mkdirs();
    }

    /**
     * 复制文件
     *
     * @param oldFile
     * @param newFile
     * @return 成功返回true，失败返回false
     */
    public static boolean copyFile(File oldFile, File newFile) {
        // Neither argument is null-checked; only an existing regular file is copied, and a
        // directory target is refused.
        if (!oldFile.exists() || !oldFile.isFile()) {
            return false;
        }
        if (newFile.isDirectory()) {
            return false;
        }
        // Any existing target is removed first; the delete result is not checked, and opening the
        // output stream recreates the file either way.
        if (newFile.exists()) {
            newFile.delete();
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            fis = new FileInputStream(oldFile);
            fos = new FileOutputStream(newFile);

            inChannel = fis.getChannel();
            outChannel = fos.getChannel();
            // Copies the whole source length, from position 0, through one channel transfer.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            // Any IOException returns false, and the target may be left partly written.
            LogUtils.d("默认替换", e);
            return false;
        } finally {
            // Streams and channels are handed to IOUtils.close in finally on both the success and
            // the failure path.
            IOUtils.close(fis);
            IOUtils.close(inChannel);
            IOUtils.close(fos);
            IOUtils.close(outChannel);
        }
        return true;
    }


    /**
     * 复制目录
     *
     * @param sourceDir
     * @param targetDir
     * @return 失败的文件数，失败过多或无法创建目录返回-1
     */
    public static int copyDirectory(File sourceDir, File targetDir) {
        // Creates the target tree when needed; -1 means it could not be created.
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            return -1;
        }
        File[] files = sourceDir.listFiles();
        // A source that cannot be listed gives 0, the same result as an empty directory that
        // copied cleanly.
        if (files == null) {
            return 0;
        }
        int errorCount = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                if (!copyFile(files[i], new File(targetDir, files[i].getName()))) {
                    // Example: the sixth failed file raises errorCount to 6, which is more than 5,
                    // so the method returns -1 at once and skips the remaining entries.
                    if (++errorCount > MAX_ERROR_FILES) {
                        return -1;
                    }
                }
            }
            if (files[i].isDirectory()) {
                int subErrorCount = copyDirectory(files[i], new File(targetDir, files[i].getName()));
                // A -1 from any subtree is passed straight up without copying further entries.
                if (subErrorCount < 0) return subErrorCount;
                // Failures add up across levels: 3 here plus 3 from a subdirectory makes 6, which
                // gives -1.
                errorCount += subErrorCount;
                if (errorCount > MAX_ERROR_FILES) {
                    return -1;
                }
            }
        }
        return errorCount;
    }

    /**
     * 复制文件
     *
     * @param oldPath
     * @param newPath
     */
    public static boolean copyFile(String oldPath, String newPath) {
        return copyFile(new File(oldPath), new File(newPath));
    }

    /**
     * 读取文件第一行
     *
     * @param filePath
     * @return
     */
    public static String readFileFirstLine(String filePath) {
        return readFileFirstLine(filePath, DEFAULT_ENCODING);
    }

    /**
     * 读取文件第一行
     *
     * @param filePath
     * @return
     */
    public static String readFileFirstLine(String filePath, String encoding) {
        BufferedReader reader = null;
        // Returns "" when opening or reading fails, because the exception is swallowed; returns
        // null for an empty file, because readLine returns null at end of stream; otherwise
        // returns the first line without its terminator.
        String firstLine = "";
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), encoding));
            firstLine = reader.readLine();
        } catch (Exception e) {

        } finally {
            IOUtils.close(reader);
        }
        return firstLine;
    }

    /**
     * 删除文件夹和文件夹里面的文件
     *
     * @param pPath 要删除的目录
     */
    public static boolean deletePath(String pPath) {
        File dir = new File(pPath);
        if (!dir.exists()) {
            return false;
        }
        // A plain file is deleted directly; a directory goes through clearDir, which also removes
        // the directory itself.
        if (dir.isFile()) {
            return dir.delete();
        }
        return clearDir(pPath, true);// 删除目录本身
    }

    /**
     * 清空目录文件夹和文件夹里面的文件
     *
     * @param pPath
     * @return
     */
    public static boolean clearPath(String pPath) {
        // Removes the contents but keeps the directory; returns false if the path is not an
        // existing directory.
        return clearDir(pPath, false);
    }

    /**
     * 清空目录文件夹和文件夹里面的文件
     *
     * @param pPath       要删除的目录
     * @param deleteMySef 是否删除目录本身
     * @return 删除成功返回true，否则返回false
     */
    private static boolean clearDir(String pPath, boolean deleteMySef) {
        File dir = new File(pPath);
        boolean result = false;// 返回值
        if (dir.exists() && dir.isDirectory()) {// 清空目录下所有的文件和文件夹
            // dir.list gives bare names, so each child path is rebuilt from pPath below.
            String[] file = dir.list();// 文件名字符串
            result = true;
            for (int i = 0; i < file.length; i++) {
                File readFile = null;
                // Avoids a doubled separator when pPath already ends with one.
                if (pPath.endsWith(File.separator)) {
                    readFile = new File(pPath + file[i]);
                } else {
                    readFile = new File(pPath + File.separator + file[i]);
                }
                if (readFile.isFile()) {
                    // Because && short-circuits, once result is false no later file is deleted and
                    // result stays false.
                    if (result && readFile.delete()) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
                if (readFile.isDirectory()) {
                    // Subdirectories go through deletePath, which calls back into clearDir with
                    // deleteMySef true; this mutual recursion removes the whole subtree.
                    if (result && deletePath(pPath + File.separator + file[i])) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }

            if (deleteMySef) {//删除dir本身
                // The directory itself is removed only if every child was removed.
                if (result && dir.delete()) {// 删除当前目录
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        // Stays false when the path is missing or is not a directory.
        return result;
    }

    /**
     * 取得文件，目录的大小
     */
    public static long getFileOrDirectorySize(String path) {
        if (StringUtils.isEmpty(path)) {
            return 0;
        }
        File targetFile = new File(path);
        if (!targetFile.exists()) return 0;
        // For a directory this also counts the directory entry's own length, which dirSize does
        // not.
        long size = targetFile.length();
        if (targetFile.isDirectory()) {
            File[] files = targetFile.listFiles();
            if (files != null) {
                for (File sub : files) {
                    try {
                        size += getFileOrDirectorySize(sub.getAbsolutePath());
                    } catch (StackOverflowError e) {
                        LogUtils.d("默认替换", e);
                        return 0;
                    } catch (OutOfMemoryError e) {
                        LogUtils.d("Exception", e);
                        return 0;
                    }
                }
            }
        }
        return size;
    }

    /**
     * 通过文件路径获取文件名
     *
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath) {
        String fileName;
        // A trailing slash is dropped first. Example: "/a/b/" becomes "/a/b", the last slash is at
        // index 2, and the result is "b".
        if (filePath.endsWith("/")) {
            filePath = filePath.substring(0, filePath.length() - 1);
        }
        int lastSplitIndex = filePath.lastIndexOf("/");
        fileName = filePath;
        // Index 0 does not count as a split point, so "/a" comes back whole, as does a path with
        // no slash.
        if (lastSplitIndex > 0 && lastSplitIndex < filePath.length() - 1) {
            fileName = filePath.substring(lastSplitIndex + 1);
        }
        return fileName;
    }

    /**
     * 获取父路径
     *
     * @param filePath
     * @return
     */
    public static String getParentFilePath(String filePath) {
        if (filePath.endsWith("/")) {
            filePath = filePath.substring(0, filePath.length() - 1);
        }
        // Examples: "/a/b" gives "/a", "/a" gives "", and "a" gives null; "/" is cut to "" and
        // also gives null.
        int index = filePath.lastIndexOf("/");
        if (index >= 0) {
            return filePath.substring(0, index);
        }
        return null;
    }

    /**
     * 不带扩展名的文件名
     *
     * @return
     */
    public static String getFileNameWithoutExtension(String filePath) {
        String fileName = getFileName(filePath);
        if (fileName != null && fileName.length() > 0) {
            int i = fileName.lastIndexOf('.');
            // Requiring i > 0 keeps dot-leading names such as ".nomedia" whole; "a.tar.gz" gives
            // "a.tar".
            if (i > 0)
                return fileName.substring(0, i);
        }
        return fileName;
    }

    /**
     * 取得扩展名
     *
     * @param fileName
     * @return
     */
    public static String getFileExtension(String fileName) {
        // Uses the last dot in the string and uppercases the rest: "photo.jpg" gives "JPG". No
        // dot, or a trailing dot, gives "".
        int extPos = fileName.lastIndexOf(".");
        if (extPos >= 0 && extPos < fileName.length() - 1) {
            return fileName.substring(extPos + 1).toUpperCase();
        }
        return "";
    }

    /**
     * 文件重命名
     *
     * @param oldFilePath 老文件
     * @param newFilePath 新文件
     * @return
     */
    public static boolean renameFile(String oldFilePath, String newFilePath) {
        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);
        if (!oldFile.exists()) {
            return false;
        }
        // Returns whatever File.renameTo reports; there is no copy-and-delete fallback.
        return oldFile.renameTo(newFile);
    }


    /**
     * 获取已占用的空间
     *
     * @param dir
     * @return
     */
    public static long getUsedBytes(String dir) {
        try {
            if (!StringUtils.isEmpty(dir) && new File(dir).exists()) {
                StatFs sf = new StatFs(dir);
                // availCount is a long, so the block arithmetic below runs in long and the product
                // does not overflow int.
                long availCount = sf.getAvailableBlocks();
                // Used space is total blocks minus available blocks, times block size. Example:
                // 1000 total, 400 available and 4096-byte blocks give 600 * 4096 = 2,457,600.
                return (sf.getBlockCount() - availCount) * sf.getBlockSize();
            }
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
        }
        return 0;
    }

    /**
     * 获取可用的空间
     *
     * @param dir
     * @return 不存在或发生异常返回0
     */
    public static long getAvailableBytes(String dir) {
        try {
            if (!StringUtils.isEmpty(dir) && new File(dir).exists()) {
                StatFs sf = new StatFs(dir);
                long availCount = sf.getAvailableBlocks();
                // Counts the blocks available to the app, not all free blocks.
                return availCount * sf.getBlockSize();
            }
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
        }
        return 0;
    }

    /**
     * 获得总空间
     *
     * @param dir
     * @return
     */
    public static long getAllBytes(String dir) {
        if (StringUtils.isEmpty(dir)) return 0;
        try {
            if (!StringUtils.isEmpty(dir) && new File(dir).exists()) {
                StatFs sf = new StatFs(dir);
                // Holds the total block count, despite its name, so the result is the full
                // capacity.
                long availCount = sf.getBlockCount();
                return availCount * sf.getBlockSize();
            }
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
        }
        return 0;
    }

    /**
     * 判断把文件放到目录下是否可以写入文件
     *
     * @param cacheDir
     * @return
     */
    public static boolean canWrite(File cacheDir) {
        if (cacheDir == null) {
            return false;
        }
        // The mkdirs result is ignored; the probe below reports any failure.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Uses a millisecond timestamp to name a hidden probe directory; true only if it can be
        // created and then removed.
        String mk = "." + System.currentTimeMillis();
        File file = new File(cacheDir, mk);
        boolean res = file.mkdir();
        if (res) {
            res = file.delete();
        }
        return res;
    }

    /**
     * 判断绝对路径下是否可以写入文件
     *
     * @param path
     * @return
     */
    public static boolean canWrite(String path) {
        return canWrite(new File(path));
    }

    /**
     * 获取路径
     */
    public static String getImageFilePath(Context context, Uri imageUri) {
        if (imageUri == null) {
            return null;
        }
        String picturePath = null;
        String scheme = imageUri.getScheme();

        // A URI without a scheme is taken as a plain path, the same as file: URIs.
        if (scheme == null) {
            picturePath = imageUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            picturePath = imageUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content URIs are resolved through the MediaStore DATA column; the result stays null
            // when there is no row or the column is absent.
            Cursor cursor = context.getContentResolver().query(imageUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        picturePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return picturePath;
    }

    /**
     * 获取文件大小
     *
     * @param filePath
     * @return
     */
    public static int getFileSize(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return 0;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            // Uses available() as the size; any exception gives 0.
            try (FileInputStream fis = new FileInputStream(file)) {
                return fis.available();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * 获取文件的MIME类型
     *
     * @param filepath
     * @return MIME信息
     */
    public static String getMimeType(String filepath) {
        if (StringUtils.isEmpty(filepath)) {
            return null;
        }
        String mimeType = null;
        // Reads the MIME type from the container metadata; a failure is only logged, and the
        // retriever is released in finally.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(filepath);
            mimeType = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception e) {
            LogUtils.d("devuser", "文件MIME获取失败");
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
            }
        }
        // Fallback by extension. Example: "/x/a.PNG" gives "PNG", which becomes "png" and then
        // "image/png"; an unmapped extension leaves the result null.
        if (mimeType == null) {
            String fileExt = getFileExtension(filepath);
            if (StringUtils.isNotEmpty(fileExt)) {
                fileExt = fileExt.toLowerCase(Locale.ENGLISH);
            }
            mimeType = SUPPORT_IMAGE_LIST.get(fileExt);
        }
        return mimeType;
    }

    /**
     * 读取文件内容为字节数组
     *
     * @param file 要读取的文件
     * @return 文件为null或读取失败返回null
     */
    public static byte[] getBytesFromFile(File file) {
        if (file == null) return null;
        FileInputStream inputStream = null;
        ByteArrayOutputStream outByte = null;
        try {
            inputStream = new FileInputStream(file);
            // Reads in 1024-byte chunks until read returns -1; any IOException gives null rather
            // than partial data.
            outByte = new ByteArrayOutputStream(1024);
            byte[] b = new byte[1024];
            int counter;
            while ((counter = inputStream.read(b)) != -1) {
                outByte.write(b, 0, counter);
            }
            return outByte.toByteArray();
        } catch (IOException e) {
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(outByte);
        }
        return null;
    }

    /**
     * 保存文件
     */
    public static String saveFile(final String url, String cacheDir) {
        try {
            // submit().get() blocks the calling thread until Glide has the downloaded file.
            File file = Glide.with(ZConfig.getContext()).downloadOnly().load(url).submit().get();
            if (file != null && file.exists()) {
                String filePath;
                try {
                    // The file name is Digests.md5 of the URL plus ".gif" or ".jpg", chosen by
                    // checking the file's bytes rather than the URL.
                    filePath = FileUtils.saveInSDCard(file, Digests.md5(url) + (FileUtils.isGifFile(file) ? ".gif" : ".jpg"), cacheDir);
                } catch (Exception e) {
                    LogUtils.d("默认替换", e);
                    MainThreadUtils.toast("保存图片失败");
                    return null;
                }
                return filePath;
            } else {
                MainThreadUtils.toast("图片还没有下载完成");
            }
        } catch (Exception e) {
            // Any download failure shows a toast and returns null.
            MainThreadUtils.toast("保存失败，请稍后重试");
        }
        return null;
    }

    /**
     * 保存图片到sd卡
     *
     * @param srcFile  原来的文件
     * @param saveDest 保存到文件的名称
     * @param cacheDir 缓存目录
     */
    public static String saveInSDCard(File srcFile, String saveDest, String cacheDir) {
        // Needs mounted external storage; otherwise it shows a toast and returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File baseDir = new File(StorageUtils.getCommonCacheDir(cacheDir));
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
            File saveFile = new File(baseDir, saveDest);
            // An existing file with the same name is replaced.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            try {
                saveFile.createNewFile();
                FileInputStream fis = new FileInputStream(srcFile);
                FileOutputStream fos = new FileOutputStream(saveFile);
                int count = 0;
                byte[] buffer = new byte[1024 * 4];
                while ((count = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                IOUtils.close(fis);
                IOUtils.close(fos);
                // The copy is registered with the album before its path is returned.
                insertImageToAlbum(saveFile);
                return saveFile.getAbsolutePath();
            } catch (Exception e) {
                LogUtils.d("默认替换", e);
                MainThreadUtils.toast("保存失败，请重试");
                return null;
            }
        } else {
            MainThreadUtils.toast("没有sd卡，无法保存图片");
            return null;
        }
    }

    /**
     * 进行图片添加到系统相册
     *
     * @param imageFile
     */
    public static void insertImageToAlbum(final File imageFile) {
        try {
            // Registers the image in three ways: MediaStore insertImage, a scanner broadcast with
            // a FileProvider7 URI, and a MediaScannerConnection scan typed by AlbumNotifyHelper,
            // whose callback only logs.
            MediaStore.Images.Media.insertImage(ZConfig.getContext().getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), imageFile.getName());
            ZConfig.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider7.getUriFromFile(imageFile)));
            MediaScannerConnection.scanFile(ZConfig.getContext(), new String[]{imageFile.getAbsolutePath()}, new String[]{AlbumNotifyHelper.getPhotoMimeType(imageFile.getAbsolutePath())}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    LogUtils.i("ExternalStorage", "Scanned " + path + ":");
                    LogUtils.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } catch (Throwable e) {
            // Any Throwable, errors included, is swallowed; a garbage collection is requested and
            // the caller is not told.
            System.gc();
        }
    }

    /**
     * 判断文件是否是gif图
     */
    public static final boolean isGifFile(File file) {
        if (file != null && file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // The first four bytes are read here and compared against a fixed header at the
                // return.
                int[] b = new int[]{
                        fis.read(), fis.read(), fis.read(), fis.read()
                };
                //跳过大部分图片数据，只读Gif文件结束的三个关键字节
                fis.skip(fis.available() - 3);
                // After four reads, available() is the length minus 4, so skipping that minus 3
                // lands on the last three bytes. Example: a 100-byte file skips 93, then reads
                // bytes 97 to 99.
                int i1 = fis.read(), i2 = fis.read(), i3 = fis.read();
                // Accepts a last byte of 0x3b, or a last three of 0x3b 0x0d 0x0a.
                boolean hasTrailer = (0x3b == i3) || (0x3b == i1 && 0x0d == i2 && 0x0a == i3);
                fis.close();
                return (b[0] == 0x47 && b[1] == 0x49 && b[2] == 0x46 && b[3] == 0x38 && hasTrailer);
            } catch (FileNotFoundException e) {
                LogUtils.d("默认替换", e);
            } catch (IOException e) {
                LogUtils.d("默认替换", e);
            } catch (Exception e) {
                LogUtils.d("默认替换", e);
            }
        }
        return false;
    }


    /**
     * Binary units with exactly two decimals and no unit above G. Examples: 1536 gives "1.50K"; 0
     * gives ".00B", because "#" drops a leading zero.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }


}
