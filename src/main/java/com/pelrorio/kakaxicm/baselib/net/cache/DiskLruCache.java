/*
 * Hands out Editors that write files straight into the cache folder, and trims the folder on each
 * commit. No index or journal is kept: the entries are just files, so every trim rescans the
 * folder, reading sizes and modification times.
 */
package com.pelrorio.kakaxicm.baselib.net.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded file cache in one folder: value i of entry key is the file key___i + suffix.
 * When the folder grows past maxSize the least recently written files go first.
 */
public class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private String fileSuffix = "";

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // An existing folder is reused; one that cannot be made fails open with an IOException.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix == null ? "" : fileSuffix;
    }

    public Editor edit(String key) {
        return new Editor(key);
    }

    /**
     * Drops the oldest files until the folder fits in maxSize.
     */
    public synchronized void flush() {
        // Only plain files are counted and deleted; subfolders are left alone.
        File[] files = directory.listFiles(File::isFile);
        if (files == null) return;
        long size = 0;
        for (File file : files) size += file.length();
        // Oldest modification comes first: with maxSize 10 and files of 6, 5 and 4 (oldest first,
        // 15 in total), only the 6 is deleted, leaving 9.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (index < 0 || index >= valueCount) throw new IllegalArgumentException("no value " + index);
            // Opening the stream replaces any existing file of that name.
            return new FileOutputStream(new File(directory, key + "___" + index + fileSuffix));
        }

        public void commit() {
            flush();
        }
    }
}
