/*
 * Queries the media store's image and video tables into Row records on the caller's thread. wrap
 * then sorts the rows by date added and builds one MediaDataWrap holding the flat item list and,
 * when asked, the albums.
 */
package com.pelrorio.kakaxicm.baselib.media.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelrorio.kakaxicm.baselib.media.model.AlbumItem;
import com.pelrorio.kakaxicm.baselib.media.model.ImageItem;
import com.pelrorio.kakaxicm.baselib.media.model.VideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures and videos from the media store, newest first.
 */
public class MediaUtils {
    /** The media found (path) and, when asked for, the albums they are in (buckets). */
    public static class MediaDataWrap {
        public List<AlbumItem> buckets = new ArrayList<>();
        public List<MediaItem> path = new ArrayList<>();
    }

    /** Every picture, and every video too when needVideo; withAlbums also gathers their albums. */
    public static MediaDataWrap getAllMedia(Context context, boolean withAlbums, boolean needVideo) {
        // A null bucket id queries without a selection, so every image is read.
        List<Row> rows = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, false);
        if (needVideo) {
            rows.addAll(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, true));
        }
        return wrap(rows, withAlbums);
    }

    /** The videos of album bucketId (every album when null). */
    public static MediaDataWrap getVideos(Context context, String bucketId, boolean withAlbums) {
        return wrap(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, bucketId, true), withAlbums);
    }

    private static class Row {
        MediaItem item;
        String bucketId;
        String bucketName;
        long added;
    }

    private static List<Row> query(Context context, Uri uri, String bucketId, boolean video) {
        List<Row> rows = new ArrayList<>();
        // query reads these columns by index: 0 path, 1 bucket id, 2 bucket name, 3 date added,
        // and 4 duration for videos only.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};
        // The bucket id goes in as a selection argument, not joined into the SQL.
        String selection = bucketId == null ? null : MediaStore.MediaColumns.BUCKET_ID + "=?";
        String[] args = bucketId == null ? null : new String[]{bucketId};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // The resolver can return a null cursor; that gives an empty list.
        if (cursor == null) {
            return rows;
        }
        try {
            while (cursor.moveToNext()) {
                Row row = new Row();
                String path = cursor.getString(0);
                // Videos take their duration from column 4, and the path is passed again as the
                // third argument.
                row.item = video ? new VideoItem(path, cursor.getLong(4), path) : new ImageItem(path);
                row.bucketId = cursor.getString(1);
                row.bucketName = cursor.getString(2);
                row.added = cursor.getLong(3);
                rows.add(row);
            }
        } finally {
            // finally closes the cursor even when reading a row throws.
            cursor.close();
        }
        return rows;
    }

    private static MediaDataWrap wrap(List<Row> rows, boolean withAlbums) {
        // Each query already came back newest first; sorting the merged rows again interleaves
        // images with videos by date.
        Collections.sort(rows, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                // The arguments are swapped for descending order: added 200 comes before added
                // 100.
                return Long.compare(b.added, a.added);
            }
        });
        MediaDataWrap data = new MediaDataWrap();
        // LinkedHashMap, keyed by bucket id, keeps albums in the order of their newest item.
        Map<String, AlbumItem> albums = new LinkedHashMap<>();
        for (Row row : rows) {
            data.path.add(row.item);
            if (withAlbums) {
                AlbumItem album = albums.get(row.bucketId);
                if (album == null) {
                    // The album's id is its place in order of discovery, and its cover is the
                    // show() of its newest item; the count starts at 0 and is raised just below.
                    album = new AlbumItem(albums.size(), row.bucketName, 0, row.item.show());
                    albums.put(row.bucketId, album);
                }
                album.setCount(album.getCount() + 1);
                album.getItems().add(row.item);
            }
        }
        data.buckets.addAll(albums.values());
        return data;
    }
}
