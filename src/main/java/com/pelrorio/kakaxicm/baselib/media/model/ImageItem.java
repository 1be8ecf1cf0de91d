/*
 * Media item for an image, holding only its path and setting type 0.
 */
package com.pelrorio.kakaxicm.baselib.media.model;

import com.pelrorio.kakaxicm.baselib.media.utils.MediaItem;

public class ImageItem extends MediaItem {

    public ImageItem(String path) {
        this.path = path;
        this.type = 0;
    }

}
