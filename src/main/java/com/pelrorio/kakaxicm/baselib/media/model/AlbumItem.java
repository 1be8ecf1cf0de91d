package com.pelrorio.kakaxicm.baselib.media.model;

/**
 * One album (a media store bucket) of the picker: its name, how many items it holds and the path
 * of the picture shown for it.
 */
public class AlbumItem {
    private final long id;
    private final String name;
    private int count;
    private final String path;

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
}
