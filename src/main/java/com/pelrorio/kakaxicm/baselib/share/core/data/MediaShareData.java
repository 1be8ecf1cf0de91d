/*
 * Share data for music: it adds a media URL to the base fields and always reports SHARE_MUSIC as
 * its type.
 */
package com.pelrorio.kakaxicm.baselib.share.core.data;

import android.os.Parcel;

import com.pelrorio.kakaxicm.baselib.share.business.ShareType;

public class MediaShareData extends ShareData {

    private String mediaUrl;

    public MediaShareData() {
    }

    /**
     * Reads the base fields first and mediaUrl last, mirroring writeToParcel, so the two orders
     * must stay in step.
     */
    protected MediaShareData(Parcel in) {
        super(in);
        mediaUrl = in.readString();
    }

    public static final Creator<MediaShareData> CREATOR = new Creator<MediaShareData>() {
        @Override
        public MediaShareData createFromParcel(Parcel in) {
            return new MediaShareData(in);
        }

        @Override
        public MediaShareData[] newArray(int size) {
            return new MediaShareData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mediaUrl);
    }

    @Override
    public ShareType getShareType() {
        return ShareType.SHARE_MUSIC;
    }

    /**
     * Returns itself without storing the argument, so getShareType stays SHARE_MUSIC.
     */
    @Override
    public ShareData setShareType(ShareType mShareType) {
        return this;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * Returns MediaShareData, so call it before the base setters; those return ShareData, and
     * after them this method is no longer reachable in the chain.
     */
    public MediaShareData setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

}
