/*
 * Media item for a video, holding its path, duration and thumbnail, and setting type 1 to set it
 * apart from images.
 */
package com.pelrorio.kakaxicm.baselib.media.model;

import com.pelrorio.kakaxicm.baselib.media.utils.MediaItem;

public class VideoItem extends MediaItem {

    public VideoItem(String path, long duration, String thumbnail) {
        this.path = path;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.type = 1;
    }

}
