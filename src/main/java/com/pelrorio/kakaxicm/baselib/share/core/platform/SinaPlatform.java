/*
 * Weibo platform that supports only sharing; authorize and removeAccount always throw
 * UnsupportedOperationException. checkAppInstalled returns true unconditionally, so share goes
 * straight to the type check for text, image or webpage. It then registers a pending callback and
 * builds the share data. Exceptions from these steps reach the callback as onError code 0.
 */
package com.pelrorio.kakaxicm.baselib.share.core.platform;

import com.pelrorio.kakaxicm.baselib.share.business.ShareChannel;
import com.pelrorio.kakaxicm.baselib.share.business.ShareManager;
import com.pelrorio.kakaxicm.baselib.share.business.ShareType;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformActionCallback;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformLoginCallback;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;

public class SinaPlatform extends SharePlatform {

    @Override
    public void authorize(PlatformLoginCallback callback) {
        throw new UnsupportedOperationException("sina authorize is not support yet");
    }

    @Override
    public void removeAccount() {
        throw new UnsupportedOperationException("sina authorize is not support yet");
    }

    @Override
    public void share(ShareManager.Params params, PlatformActionCallback platformActionCallback) {
        if(!checkAppInstalled()){
            if (null != platformActionCallback) {
                platformActionCallback.onError(this, -2, new IllegalStateException("未安装微博客户端"));
            } else {
                MainThreadUtils.toast("未安装微博客户端！！");
            }
            return;
        }

        try {
            assertShareTypeAvailable(params.getShareType());
            // Registering the callback and building the data can both throw; for example, a BITMAP
            // resource that isn't a Bitmap raises IllegalArgumentException, which is caught below.
            createAndAddPendingCallback(platformActionCallback);
            createShareData(params);
        } catch (Exception e) {
            if (null != platformActionCallback) {
                platformActionCallback.onError(this, 0, e);
            }
        }
    }

    @Override
    public ShareChannel getChannel() {
        return ShareChannel.SINA;
    }

    @Override
    public boolean isShareTypeAvailable(ShareType type) {
        // SHARE_MUSIC, SHARE_VIDEO and SHARE_APPS are rejected here.
        return type == ShareType.SHARE_TEXT ||
               type == ShareType.SHARE_IMAGE ||
               type == ShareType.SHARE_WEBPAGE;
    }

    @Override
    public boolean checkAppInstalled() {
        return true;
    }

    @Override
    public final String getName() {
        return "weibo";
    }
}
