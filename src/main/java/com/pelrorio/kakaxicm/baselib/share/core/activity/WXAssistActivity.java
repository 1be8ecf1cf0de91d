/*
 * Starts WeChat login, content sharing and subscribe-message requests through the WeChat open SDK,
 * then finishes so that the reply can arrive at the WeChat entry activity. initSelf reads the
 * launch type and share channel, registers the app id, and hands off to a login, share or
 * subscribe branch. The share branches build a WXMediaMessage, and every send goes through
 * doSendReq. Each request carries the listener id as text, in transaction or, for subscribe, in
 * reserved, so that the reply side can find its pending callback. Subscribe messages are also
 * parked in a static one-entry map that the entry activity drains with getWXSubscribeMessage.
 */
package com.pelrorio.kakaxicm.baselib.share.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.collection.LongSparseArray;

import com.pelrorio.kakaxicm.baselib.share.business.ShareType;
import com.pelrorio.kakaxicm.baselib.share.core.data.MediaShareData;
import com.pelrorio.kakaxicm.baselib.share.core.data.WXSubscribeMessage;
import com.pelrorio.kakaxicm.baselib.share.core.util.Utils;
import com.pelrorio.kakaxicm.baselib.uitils.DebugUtils;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.pelrorio.kakaxicm.baselib.uitils.SystemUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享自助Activity
 */
public class WXAssistActivity extends BaseAssistActivity {

    private static final String EXTRA_SUBSCRIBE_DATA = "WXAssistActivity.subscribe";

    /**
     * Shared by both activities and kept across instances. doSendSubscribe clears it before each
     * put and getWXSubscribeMessage clears it after each read, so it holds at most one pending
     * message.
     */
    private static LongSparseArray<WXSubscribeMessage> messageLongSparseArray;

    /**
     * Sits beside the launch types 0 (login) and 1 (share) that initSelf also checks.
     */
    private static final int LAUNCH_TYPE_SUBSCRIBE = 2;

    // 分享给朋友
    public static final int SCENE_FRIEND = 1;

    // 分享到朋友圈
    public static final int SCENE_TIME_LINE = 2;

    private IWXAPI iwxapi;
    private int scene;

    /**
     * The extras use the base activity's key strings, so initSelf sees the listener id, app id and
     * launch type as it does for the other launch types. NEW_TASK is added only when the context
     * is not an Activity, because Android requires it for starts from other contexts.
     */
    public static void launchSubscribe(Context context, WXSubscribeMessage message, long listenerId, String appId) {
        Intent intent = new Intent(context, WXAssistActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("BaseAssistActivity.listenerId", listenerId);
        intent.putExtra("BaseAssistActivity.appId", appId);
        intent.putExtra("BaseAssistActivity.launch_type", LAUNCH_TYPE_SUBSCRIBE);
        intent.putExtra(EXTRA_SUBSCRIBE_DATA, message);

        context.startActivity(intent);
    }

    /**
     * This is a one-shot read: the whole map is cleared even when the id is absent, so a second
     * call for the same id returns null. It also returns null before any subscribe has been sent.
     */
    static WXSubscribeMessage getWXSubscribeMessage(long listenerId) {
        if (messageLongSparseArray != null) {
            WXSubscribeMessage message = messageLongSparseArray.get(listenerId);
            messageLongSparseArray.clear();
            return message;
        }
        return null;
    }

    @Override
    protected void initSelf(Bundle savedInstanceState) {
        // A null bundle is reported as error code -2, and no WeChat request is made.
        if (savedInstanceState == null) {
            callOnError(-2, new Exception("initSelf fail"));
            return;
        }

        shareChannel = savedInstanceState.getInt("BaseAssistActivity.share_type", 1);
        // 渠道1对应会话场景(0)，其余对应朋友圈场景(1)
        scene = shareChannel == 1 ? 0 : 1;
        // registerApp must run before any of the sendReq calls below.
        iwxapi = WXAPIFactory.createWXAPI(this, appId, true);
        iwxapi.registerApp(appId);
        LogUtils.e("ThirdLoginManager", appId + ";");
        // A share launch (1) without shareData falls through every branch and is reported as
        // "wrong type: 1".
        if (launchType == 0) {
            doLogin();
        } else if (launchType == 1 && shareData != null) {
            doShare();
        } else if (launchType == LAUNCH_TYPE_SUBSCRIBE) {
            doSendSubscribe((WXSubscribeMessage) savedInstanceState.getSerializable(EXTRA_SUBSCRIBE_DATA));
        } else {
            callOnError(-2, new Exception("wrong type: " + launchType));
        }
    }

    private void doLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // WXEntryBaseActivity parses the transaction back with Long.parseLong to find the pending
        // callback; for example, id 42 travels as "42".
        req.transaction = String.valueOf(listenerId);
        iwxapi.sendReq(req);
        // Finishing right after sending leaves the login result to be delivered to the entry
        // activity.
        finish();
    }

    private void doShare() {
        ShareType shareType = shareData.getShareType();
        // Text and webpage shares take the same image-and-text path. Any other type sends no
        // request from this method.
        switch (shareType) {
            case SHARE_TEXT:
            case SHARE_WEBPAGE:
                doShareImageText();
                break;
            case SHARE_IMAGE:
                doShareImageOnly();
                break;
            case SHARE_MUSIC:
                doShareMusic();
                break;
            case SHARE_VIDEO:
                doShareVideo();
                break;
            default:
                break;
        }
    }

    private void doShareImageText() {
        // The message is built inside the runnable handed to downloadImageBeforeShare, so
        // shareData is read only once that step runs it.
        downloadImageBeforeShare(new Runnable() {

            @Override
            public void run() {
                // A mini-program card is sent only for the chat scene (0) when both path and
                // userName are set. Every other case becomes a plain webpage card.
                if (scene == 0
                        && StringUtils.isNotEmpty(shareData.getPath())
                        && StringUtils.isNotEmpty(shareData.getUserName())) {

                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = shareData.getWebpageUrl();
                    if (StringUtils.isEmpty(miniProgramObj.webpageUrl)) {
                        miniProgramObj.webpageUrl = shareData.getClickUrl();
                    }
                    // Debug builds send miniprogramType 1 and other builds send 0.
                    miniProgramObj.miniprogramType = DebugUtils.isDebug() ? 1 : 0;
                    miniProgramObj.userName = shareData.getUserName();
                    miniProgramObj.path = shareData.getPath();
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = shareData.getTitle();
                    msg.description = shareData.getContent();

                    // Mini-program cards read the thumbnail with Utils.readSrc, while the webpage
                    // branch uses Utils.readThumbImageFileData.
                    msg.thumbData = Utils.readSrc(shareData.getShareImagePath());
                    sendReq(msg);
                } else {
                    WXWebpageObject webpageObj = new WXWebpageObject();
                    webpageObj.webpageUrl = shareData.getClickUrl();

                    WXMediaMessage msg = new WXMediaMessage(webpageObj);
                    msg.title = shareData.getTitle();
                    msg.description = shareData.getContent();
                    msg.thumbData = Utils.readThumbImageFileData(shareData.getShareImagePath());
                    sendReq(msg);
                }
            }
        });
    }

    private void doShareImageOnly() {
        String imagePath = shareData.getShareImagePath();
        String imageUrl = shareData.getShareImageUrl();

        // Rejected before any download when neither a local path nor a URL is given; either one is
        // enough to continue.
        if (StringUtils.isEmpty(imagePath) && StringUtils.isEmpty(imageUrl)) {
            callOnError(-2, new IllegalArgumentException("share image with empty imageUrl & imagePath"));
            return;
        }
        downloadImageBeforeShare(new Runnable() {
            @Override
            public void run() {
                if (scene == 0
                        && StringUtils.isNotEmpty(shareData.getPath())
                        && StringUtils.isNotEmpty(shareData.getUserName())) {

                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = shareData.getWebpageUrl();
                    if (StringUtils.isEmpty(miniProgramObj.webpageUrl)) {
                        miniProgramObj.webpageUrl = shareData.getClickUrl();
                    }
                    miniProgramObj.miniprogramType = DebugUtils.isDebug() ? 1 : 0;
                    miniProgramObj.userName = shareData.getUserName();
                    miniProgramObj.path = shareData.getPath();
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = shareData.getTitle();
                    msg.description = shareData.getContent();

                    msg.thumbData = Utils.readSrc(shareData.getShareImagePath());
                    sendReq(msg);
                } else {
                    // The plain image message carries only the local image path, with no title,
                    // description or thumbnail.
                    WXImageObject imageObject = new WXImageObject();
                    imageObject.setImagePath(shareData.getShareImagePath());
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    sendReq(msg);
                }
            }
        });
    }

    private void doShareMusic() {
        // Music and video need the media URL that only MediaShareData carries; plain share data is
        // reported as error -2.
        if (shareData instanceof MediaShareData) {
            WXMusicObject musicObject = new WXMusicObject();
            musicObject.musicUrl = ((MediaShareData) shareData).getMediaUrl();
            doShareMedia(musicObject);
        } else {
            callOnError(-2, new IllegalArgumentException("please share music with MediaShareData"));
        }
    }

    private void doShareVideo() {
        if (shareData instanceof MediaShareData) {
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = ((MediaShareData) shareData).getMediaUrl();
            doShareMedia(videoObject);
        } else {
            callOnError(-2, new IllegalArgumentException("please share video with MediaShareData"));
        }
    }

    /**
     * Shared by music and video: the caller supplies the media object, and the title, description
     * and thumbnail come from shareData.
     */
    private void doShareMedia(WXMediaMessage.IMediaObject mediaObject) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        msg.title = shareData.getTitle();
        msg.description = shareData.getContent();
        msg.thumbData = Utils.readThumbImageFileData(shareData.getShareImagePath());
        sendReq(msg);
    }

    private void doSendSubscribe(WXSubscribeMessage message) {
        // Stamping listenerId onto the message lets the entry activity recover the callback id
        // from the stored message after WeChat replies.
        message.listenerId = listenerId;
        if (messageLongSparseArray == null) {
            messageLongSparseArray = new LongSparseArray<>();
        }
        // Clearing first drops any earlier subscribe message that was never answered.
        messageLongSparseArray.clear();
        messageLongSparseArray.put(listenerId, message);

        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = scene;
        // openId is filled with the app id.
        req.openId = appId;
        // String.valueOf turns a missing meta-data entry into the text "null".
        req.templateID = String.valueOf(SystemUtils.getMetaBundle().get("wechat_share_templateID"));
        // reserved carries the listener id, which the entry activity parses back to look up the
        // stored message.
        req.reserved = String.valueOf(listenerId);

        doSendReq(req);
    }

    private void sendReq(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(listenerId);
        req.message = msg;
        // scene is 0 for channel 1 and 1 for any other channel, as set in initSelf.
        req.scene = scene;
        doSendReq(req);
    }

    /**
     * On success the activity finishes. If sendReq throws, the error is logged and the base
     * class's releaseListener runs instead of the override below, and the activity is not finished
     * here.
     */
    private void doSendReq(BaseReq req) {
        try {
            iwxapi.sendReq(req);
            finish();
        } catch (Exception e) {
            LogUtils.d("exception", e);
            super.releaseListener();
        }
    }

    @Override
    protected void releaseListener() {
        iwxapi.detach();
    }
}
