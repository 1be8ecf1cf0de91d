/*
 * Reuses WeChat login and sharing unchanged, but reports the moment channel and passes channel
 * number 2.
 */
package com.pelrorio.kakaxicm.baselib.share.core.platform;

import com.pelrorio.kakaxicm.baselib.share.business.ShareChannel;

public class WXTimeLinePlatform extends WXPlatform {

    @Override
    public ShareChannel getChannel() {
        return ShareChannel.WEIXIN_MOMENT;
    }

    @Override
    protected int getShareChannel() {
        return 2;
    }
}
