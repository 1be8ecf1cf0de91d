/*
 * Sends QQ login and share requests through QQAssistActivity. Each request first stores its
 * callback in the shared pending-callback registry under a generated id. It then launches the
 * activity with that id, the app id read from the "qq_share_appKey" metadata and a channel number,
 * so the result can be routed back to the callback. Share paths check that QQ or TIM is installed
 * and that the share type is allowed. A missing client is reported as onError code -2 and any
 * other exception as code 0.
 */
package com.pelrorio.kakaxicm.baselib.share.core.platform;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.share.business.ShareChannel;
import com.pelrorio.kakaxicm.baselib.share.business.ShareManager;
import com.pelrorio.kakaxicm.baselib.share.business.ShareType;
import com.pelrorio.kakaxicm.baselib.share.business.utils.ShareCheckUtils;
import com.pelrorio.kakaxicm.baselib.share.core.activity.QQAssistActivity;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformActionCallback;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformLoginCallback;
import com.pelrorio.kakaxicm.baselib.share.core.data.MediaShareData;
import com.pelrorio.kakaxicm.baselib.share.core.data.ShareData;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.tencent.tauth.Tencent;

public class QQPlatform extends SharePlatform {

    @Override
    public void authorize(PlatformLoginCallback callback) {
        // The login callback goes into the same registry as share callbacks, and the result is
        // matched by this id.
        long id = createAndAddPendingCallback(callback);
        QQAssistActivity.launchLogin(ZConfig.getContext(),QQAssistActivity.class,id,getAppId());
    }

    @Override
    public void removeAccount() {
        Tencent tencent = Tencent.createInstance(getAppId(), ZConfig.getContext());
        // The instance is checked for null before logging out.
        if (null != tencent) {
            tencent.logout(ZConfig.getContext());
        }
    }

    @Override
    public void share(ShareManager.Params params, PlatformActionCallback platformActionCallback) {
        // Without a callback the user only sees a toast.
        if (!checkAppInstalled()) {
            if (null != platformActionCallback) {
                platformActionCallback.onError(this, -2, new IllegalStateException("未安装QQ客户端"));
            } else {
                MainThreadUtils.toast("未安装QQ客户端！！");
            }
            return;
        }
        try {
            // The type check runs before any callback is registered, so an unsupported type throws
            // UnsupportedOperationException and reaches onError with code 0.
            assertShareTypeAvailable(params.getShareType());
            long id = createAndAddPendingCallback(platformActionCallback);
            ShareData data = createShareData(params);
            QQAssistActivity.launchShare(ZConfig.getContext(),QQAssistActivity.class,id, getAppId(), getShareChannel(), data);
        } catch (Exception e) {
            if (null != platformActionCallback) {
                platformActionCallback.onError(this, 0, e);
            }
        }
    }

    public void shareMusic(ShareManager.Params params, String mediaUrl, PlatformActionCallback platformActionCallback) {
        // Unlike share, a missing client is only toasted, even when a callback is given.
        if (!checkAppInstalled()) {
            MainThreadUtils.toast("未安装QQ客户端！！");
            return;
        }
        try {
            assertShareTypeAvailable(params.getShareType());
            long id = createAndAddPendingCallback(platformActionCallback);
            MediaShareData data = new MediaShareData();
            // The ordinary share data is copied first, then the media url is added on top.
            data.copy(createShareData(params));
            data.setMediaUrl(mediaUrl);
            QQAssistActivity.launchShare(ZConfig.getContext(),QQAssistActivity.class,id, getAppId(), getShareChannel(), data);
        } catch (Exception e) {
            if (null != platformActionCallback) {
                platformActionCallback.onError(this, 0, e);
            }
        }

    }

    /**
     * 以应用类型分享到QQ
     *
     * @param params 分享数据
     * @param callback 分享回调
     */
    public void shareApp(ShareManager.Params params, PlatformActionCallback callback) {
        if (!checkAppInstalled()) {
            MainThreadUtils.toast("未安装QQ客户端！！");
            return;
        }
        // This overwrites the caller's share type, so the Params object stays set to SHARE_APPS
        // after the call; share then runs the install check again.
        params.setShareType(ShareType.SHARE_APPS);
        share(params,callback);
    }

    @Override
    public boolean checkAppInstalled() {
        try {
            // Either package counts as installed, and any exception from the check means not
            // installed.
            ShareCheckUtils.checkPackageInstall("com.tencent.mobileqq", "com.tencent.tim");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isShareTypeAvailable(ShareType type) {
        // Only these four types pass; for example SHARE_TEXT returns false, so share reports
        // UnsupportedOperationException through onError.
        switch (type){
            case SHARE_WEBPAGE:
            case SHARE_IMAGE:
            case SHARE_MUSIC:
            case SHARE_APPS:
                return true;
            default:
                return false;
        }
    }

    @Override
    public ShareChannel getChannel() {
        return ShareChannel.QQ;
    }

    @Override
    public String getName() {
        return "qq";
    }

    /**
     * This channel number is handed to QQAssistActivity; QZonePlatform returns 3 instead.
     */
    protected int getShareChannel(){
        return 2;
    }
}
