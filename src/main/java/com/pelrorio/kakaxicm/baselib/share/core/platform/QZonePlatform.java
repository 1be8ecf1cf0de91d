/*
 * Narrows QQ sharing to QZone, keeping QQPlatform's install check, login and launch path. Only
 * webpage and image shares pass, the name "qzone" selects its own app-key metadata, and it passes
 * channel 3.
 */
package com.pelrorio.kakaxicm.baselib.share.core.platform;

import com.pelrorio.kakaxicm.baselib.share.business.ShareChannel;
import com.pelrorio.kakaxicm.baselib.share.business.ShareType;

public class QZonePlatform extends QQPlatform {

    @Override
    public boolean isShareTypeAvailable(ShareType type) {
        return type == ShareType.SHARE_WEBPAGE || type == ShareType.SHARE_IMAGE;
    }

    @Override
    public ShareChannel getChannel() {
        return ShareChannel.QQ_ZONE;
    }

    @Override
    public final String getName() {
        return "qzone";
    }

    @Override
    protected int getShareChannel() {
        return 3;
    }
}
