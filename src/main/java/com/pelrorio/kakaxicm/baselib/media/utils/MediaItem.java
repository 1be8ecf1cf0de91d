package com.pelrorio.kakaxicm.baselib.media.utils;

/**
 * One picture or video of the device's media (type 0 image, 1 video): its file path, and for a
 * video its length in milliseconds and the picture that stands for it.
 */
public class MediaItem {
    public String path;
    public int type;
    public long duration;
    public String thumbnail;

    /** What to show for it: a video's thumbnail when it has one, else the file itself. */
    public String show() {
        return thumbnail == null || thumbnail.isEmpty() ? path : thumbnail;
    }
}
