package com.pelrorio.kakaxicm.baselib.share.business;

/**
 * What a share carries. getType() is the number it travels as in a Parcel.
 */
public enum ShareType {
    SHARE_TEXT(1),
    SHARE_IMAGE(2),
    SHARE_WEBPAGE(3),
    SHARE_MUSIC(4),
    SHARE_VIDEO(5),
    SHARE_APPS(6);

    private final int type;

    ShareType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * An unknown number gives SHARE_WEBPAGE, the default share type.
     */
    public static ShareType parseType(int type) {
        for (ShareType shareType : values()) {
            if (shareType.type == type) {
                return shareType;
            }
        }
        return SHARE_WEBPAGE;
    }
}
