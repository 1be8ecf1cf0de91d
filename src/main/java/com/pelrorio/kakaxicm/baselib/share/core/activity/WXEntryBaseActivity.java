/*
 * Receives replies from WeChat and turns them into the pending callbacks of the requests that
 * WXAssistActivity started. The SDK dispatches the launching intent, and any later one from
 * onNewIntent, to onResp. onResp recovers the listener id from the reply, handles cancel, and
 * routes share, login and subscribe replies to their handlers. Login and subscribe replies do
 * their work on a worker thread via ThreadUtils, and the login path posts its results back to the
 * main thread.
 */
package com.pelrorio.kakaxicm.baselib.share.core.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.share.core.api.WXAuthApi;
import com.pelrorio.kakaxicm.baselib.share.core.api.WXSubscribeApi;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PendingCallback;
import com.pelrorio.kakaxicm.baselib.share.core.controller.PendingCallbackManager;
import com.pelrorio.kakaxicm.baselib.share.core.data.ThirdUserInfo;
import com.pelrorio.kakaxicm.baselib.share.core.data.WXSubscribeMessage;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.pelrorio.kakaxicm.baselib.uitils.SystemUtils;
import com.pelrorio.kakaxicm.baselib.uitils.ThreadUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryBaseActivity extends BaseAssistActivity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void initSelf(Bundle savedInstanceState) {
        appId = String.valueOf(SystemUtils.getMetaBundle().get("wechat_share_appKey"));
        iwxapi = WXAPIFactory.createWXAPI(this, appId, true);
        iwxapi.registerApp(appId);
        handelIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat intent before that intent is
        // dispatched.
        setIntent(intent);
        handelIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iwxapi != null) {
            iwxapi.detach();
        }
    }

    private void handelIntent(Intent intent) {
        // When handleIntent returns false, the intent was not dispatched as a WeChat reply, so the
        // activity shows a failure toast and closes.
        if (!iwxapi.handleIntent(intent, this)) {
            MainThreadUtils.toast("微信授权失败");
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(final BaseResp resp) {
        if (resp == null) {
            finish();
            MainThreadUtils.toast("微信授权失败");
            return;
        }
        // Runs before the cancel check so that callOnCancel reaches the right listener; a missing
        // or non-numeric transaction yields a null callback. Subscribe requests are sent without a
        // transaction and carry the id in reserved, so onSubscribeMessageResp looks the callback
        // up again.
        callback = getPendingCallback(resp.transaction);
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callOnCancel();
            return;
        }

        if (resp instanceof SendMessageToWX.Resp) {
            onShareResp((SendMessageToWX.Resp) resp);
        } else if (resp instanceof SendAuth.Resp) {
            onLoginResp((SendAuth.Resp) resp);
        } else if (resp instanceof SubscribeMessage.Resp){
            onSubscribeMessageResp((SubscribeMessage.Resp) resp);
        } else {
            callOnError(-2, new Exception("unknown resp"));
            finish();
        }
    }

    private void onShareResp(SendMessageToWX.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callOnShareSuccess();
        } else {
            callOnError(resp.errCode, new Exception(resp.errStr));
        }
    }

    private void onLoginResp(final SendAuth.Resp resp) {
        // The dialog is shown on the main thread before the auth code is exchanged on a worker
        // thread.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("登录中，请稍候...");
        dialog.show();

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // WXAuthApi.getUserInfo exchanges the auth code for user info; both the
                    // dismissal and the result are posted back to the main thread.
                    final ThirdUserInfo thirdUserInfo = new WXAuthApi().getUserInfo(resp.code);
                    dismissDialog(dialog);
                    handelThirdUserInfo(thirdUserInfo);
                } catch (final Exception e) {
                    LogUtils.d("exception", e);
                    dismissDialog(dialog);
                    MainThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // The login listener hears of the failure; callOnError also finishes.
                            callOnError(-2, e);
                        }
                    });
                }
            }
        });
    }

    private void dismissDialog(final Dialog dialog) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Checking isContextDestroyed avoids dismissing a dialog whose activity has
                // already been destroyed.
                if (dialog.isShowing() && !isContextDestroyed()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void onSubscribeMessageResp(final SubscribeMessage.Resp resp) {
        // The token fetch and message post run on a worker thread. callOnError and
        // callOnShareSuccess are called on that thread here, not posted to the main one.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if ("cancel".equals(resp.action)) {
                    callOnError(-2, new Exception("授权取消"));
                } else {
                    if (StringUtils.isEmpty(resp.reserved)) {
                        callOnError(-2, new Exception("消息发送失败"));
                        return;
                    }
                    // A non-numeric reserved value parses to -1 and is looked up under that id.
                    // The lookup also empties the stored map, whatever it returns.
                    WXSubscribeMessage message = WXAssistActivity.getWXSubscribeMessage(saveParseLong(resp.reserved));
                    if (message == null) {
                        callOnError(-2, new IllegalStateException("消息发送失败"));
                        return;
                    }
                    // Re-resolves the callback from the stored message's listener id, replacing
                    // the one found from the reply's transaction.
                    callback = getPendingCallback(String.valueOf(message.listenerId));

                    final String appSecret = String.valueOf(SystemUtils.getMetaBundle().get("wechat_share_appSecret"));

                    String accessToken = WXSubscribeApi.getAccessToken(appId, appSecret);
                    // Success needs both a non-empty access token and a true result from
                    // postSubscribeMessage; either failure is reported as error -2.
                    if (StringUtils.isNotEmpty(accessToken)
                            && WXSubscribeApi.postSubscribeMessage(accessToken, resp.openId, resp.templateID, resp.scene, message)) {
                        callOnShareSuccess();
                    } else {
                        callOnError(-2, new IllegalStateException("消息发送失败"));
                    }
                }
            }
        });
    }

    private void handelThirdUserInfo(final ThirdUserInfo userInfo) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // A null user info from the exchange is reported as an error rather than a login
                // success.
                if (userInfo == null) {
                    callOnError(-2, new NullPointerException("fail to get user info"));
                } else {
                    callOnLoginSuccess(userInfo);
                }
            }
        });
    }

    /**
     * Besides returning the callback, this stores the parsed id in listenerId. On a parse failure,
     * including a null transaction, it returns null and leaves listenerId unchanged.
     */
    private PendingCallback getPendingCallback(String transaction) {
        try {
            listenerId = Long.parseLong(transaction);
            return PendingCallbackManager.getInstance().getPendingCallback(listenerId);
        } catch (Exception e) {
            LogUtils.d("exception", e);
            return null;
        }
    }

    /**
     * Returns -1 instead of throwing: "42" gives 42, while "abc" or null gives -1.
     */
    private long saveParseLong(String targetString) {
        long parseResult = -1L;

        try {
            parseResult = Long.parseLong(targetString);
        } catch (NumberFormatException e) {
            LogUtils.d("exception", e);
        }
        return parseResult;
    }
}
