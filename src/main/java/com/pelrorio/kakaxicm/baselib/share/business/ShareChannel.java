package com.pelrorio.kakaxicm.baselib.share.business;

/**
 * Where a share goes.
 */
public enum ShareChannel {
    WEIXIN,
    WEIXIN_MOMENT,
    QQ,
    QQ_ZONE,
    SINA
}
