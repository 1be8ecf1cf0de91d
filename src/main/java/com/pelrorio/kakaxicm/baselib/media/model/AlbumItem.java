package com.pelrorio.kakaxicm.baselib.media.model;

import com.pelrorio.kakaxicm.baselib.media.utils.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (a media store bucket) of the picker: its name, how many items it holds and the path
 * of the picture shown for it, and the items themselves.
 */
public class AlbumItem {
    private final long id;
    private final String name;
    private int count;
    private final String path;
    private final List<MediaItem> items = new ArrayList<>();

    public AlbumItem(long id, String name, int count, String path) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    public List<MediaItem> getItems() {
        return items;
    }
}
