/*
 * Sends WeChat login, share, media share and subscribe-message requests through WXAssistActivity.
 * Each request registers its callback under a pending id, then passes that id and the app id;
 * share requests also pass a channel number. The app id comes from the "wechat_share_appKey"
 * metadata. Because getName is final, WXTimeLinePlatform uses the same key. The app counts as
 * installed when the system has a launch intent for the WeChat package. Missing clients give
 * onError code -2 or a toast, and other exceptions give code 0.
 */
package com.pelrorio.kakaxicm.baselib.share.core.platform;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.share.business.ShareChannel;
import com.pelrorio.kakaxicm.baselib.share.business.ShareManager;
import com.pelrorio.kakaxicm.baselib.share.business.ShareType;
import com.pelrorio.kakaxicm.baselib.share.core.activity.WXAssistActivity;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformActionCallback;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformLoginCallback;
import com.pelrorio.kakaxicm.baselib.share.core.data.MediaShareData;
import com.pelrorio.kakaxicm.baselib.share.core.data.ShareData;
import com.pelrorio.kakaxicm.baselib.share.core.data.WXSubscribeMessage;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPlatform extends SharePlatform {

    @Override
    public void authorize(PlatformLoginCallback callback) {
        // Unlike QQ login, the install is checked first; a missing client is only toasted and the
        // callback isn't called.
        if (!checkAppInstalled()) {
            MainThreadUtils.toast("未安装微信客户端！！");
            return;
        }
        long id = createAndAddPendingCallback(callback);
        WXAssistActivity.launchLogin(ZConfig.getContext(), WXAssistActivity.class,id,getAppId());
    }

    @Override
    public void removeAccount() {
        // Builds an API object for this app id and unregisters the app from it.
        WXAPIFactory.createWXAPI(ZConfig.getContext(), getAppId()).unregisterApp();
    }

    @Override
    public void share(ShareManager.Params params, final PlatformActionCallback platformActionCallback) {
        if (!checkAppInstalled()) {
            if (null != platformActionCallback) {
                platformActionCallback.onError(this, -2, new IllegalStateException("未安装微信客户端"));
            } else {
                MainThreadUtils.toast("未安装微信客户端！！");
            }
            return;
        }

        try {

            // An unsupported type throws before any callback is registered and ends in onError
            // with code 0.
            assertShareTypeAvailable(params.getShareType());
            long id = createAndAddPendingCallback(platformActionCallback);
            ShareData data = createShareData(params);
            WXAssistActivity.launchShare(ZConfig.getContext(), WXAssistActivity.class,id,getAppId(), getShareChannel(), data);

        } catch (Exception e) {
            if (null != platformActionCallback) {
                platformActionCallback.onError(this, 0, e);
            }
        }
    }

    /**
     * Sends a subscribe message with no share-type check; the message goes to the activity as
     * given.
     */
    public void sendSubscribeMessage(WXSubscribeMessage message, final PlatformActionCallback callback) {
        if (!checkAppInstalled()) {
            if (null != callback) {
                callback.onError(this, -2, new IllegalStateException("未安装微信客户端"));
            } else {
                MainThreadUtils.toast("未安装微信客户端！！");
            }
            return;
        }
        long id = createAndAddPendingCallback(callback);
        WXAssistActivity.launchSubscribe(ZConfig.getContext(), message,id,getAppId());
    }

    public void shareMedia(ShareManager.Params params, String url, PlatformActionCallback callback) {
        // A missing client is only toasted here, even when a callback is given.
        if (!checkAppInstalled()) {
            MainThreadUtils.toast("未安装微信客户端！！");
            return;
        }

        try {
            // Video passes here, though QQPlatform rejects it.
            assertShareTypeAvailable(params.getShareType());
            long id = createAndAddPendingCallback(callback);
            MediaShareData data = new MediaShareData();
            // The base share data is copied first, then the media url is set on the copy.
            data.copy(createShareData(params));
            data.setMediaUrl(url);
            WXAssistActivity.launchShare(ZConfig.getContext(), WXAssistActivity.class,id,getAppId(), getShareChannel(), data);

        } catch (Exception e) {
            if (null != callback) {
                callback.onError(this, 0, e);
            }
        }
    }

    @Override
    public boolean checkAppInstalled() {
        try {
            // A null launch intent, or any exception while asking for it, counts as not installed.
            return ZConfig.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean isShareTypeAvailable(ShareType type) {
       // SHARE_APPS is not in this list, so a share of that type is rejected here.
       switch (type){
           case SHARE_WEBPAGE:
           case SHARE_TEXT:
           case SHARE_IMAGE:
           case SHARE_MUSIC:
           case SHARE_VIDEO:
               return true;
           default:
               return false;
       }
    }

    @Override
    public ShareChannel getChannel() {
        return ShareChannel.WEIXIN;
    }

    @Override
    public final String getName() {
        return "wechat";
    }

    /**
     * This channel number goes to WXAssistActivity; WXTimeLinePlatform returns 2.
     */
    protected int getShareChannel(){
        return 1;
    }
}
