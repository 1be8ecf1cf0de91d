package com.pelrorio.kakaxicm.baselib.media.utils;

import java.util.ArrayList;

/**
 * Hands the picker's media list to the full-image preview (too large for an intent): the preview
 * works on the same list.
 */
public class DataHolder {
    private static final DataHolder instance = new DataHolder();
    private ArrayList<MediaItem> imageDataList;

    public static DataHolder getInstance() {
        return instance;
    }

    public void setImageDataList(ArrayList<MediaItem> list) {
        imageDataList = list;
    }

    public ArrayList<MediaItem> getImageDataList() {
        return imageDataList;
    }

    public void clean() {
        imageDataList = null;
    }
}
