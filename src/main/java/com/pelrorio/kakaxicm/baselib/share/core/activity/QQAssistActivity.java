/*
 * Performs QQ login and QQ or Qzone sharing through the Tencent SDK, with this activity serving as
 * the SDK's `IUiListener`. `initSelf` creates the client for `appId` and dispatches on
 * `launchType`. The share path branches first on channel, then on `ShareType`, building a request
 * `Bundle` whose `req_type` selects the SDK share form. SDK results come back through
 * `onActivityResult` into the listener methods. A completed login stores the token on the client,
 * fetches the user profile and builds a `ThirdUserInfo`; share completion, errors and cancels map
 * straight onto the base class's `callOn*` methods.
 */
package com.pelrorio.kakaxicm.baselib.share.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.pelrorio.kakaxicm.baselib.share.business.ShareType;
import com.pelrorio.kakaxicm.baselib.share.core.contract.CommonCallback;
import com.pelrorio.kakaxicm.baselib.share.core.data.MediaShareData;
import com.pelrorio.kakaxicm.baselib.share.core.data.ThirdUserInfo;
import com.pelrorio.kakaxicm.baselib.share.core.util.Utils;
import com.pelrorio.kakaxicm.baselib.uitils.InfoUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class QQAssistActivity extends BaseAssistActivity implements IUiListener {

  /**
   * Any channel value other than `SHARE_CHANNEL_QZONE` is treated as QQ.
   */
  public static final int SHARE_CHANNEL_QQ      = 2;
  public static final int SHARE_CHANNEL_QZONE   = 3;

  private Tencent         tencent;

  @Override
  protected void initSelf(Bundle savedInstanceState) {
    // Null means there were no intent extras and no saved state, so there is no app id or launch
    // type to act on.
    if (null == savedInstanceState) {
      callOnError(COMMON_ERROR_CODE, new NullPointerException("fail to initSelf"));
      return;
    }

    // Defaults to QQ when the extra is missing.
    shareChannel = savedInstanceState.getInt(EXTRA_SHARE_CHANNEL, SHARE_CHANNEL_QQ);
    tencent = Tencent.createInstance(appId, this);
    if (null == tencent) {
      callOnError(COMMON_ERROR_CODE, new NullPointerException("fail to create Tencent Instance"));
      return;
    }
    if (launchType == BaseAssistActivity.LAUNCH_TYPE_LOGIN) {
      doLogin();
    } else if (launchType == BaseAssistActivity.LAUNCH_TYPE_SHARE && shareData != null) {
      doShare();
    } else {
      callOnError(COMMON_ERROR_CODE, new Exception("wrong type: " + launchType));
    }

  }

  private void doLogin() {
    // The "all" scope is requested; on success `onComplete` receives the token JSON.
    tencent.login(this, "all", this);
  }

  private void doShare() {
    if (shareChannel == SHARE_CHANNEL_QZONE) {
      doShareQZone();
    } else {
      doShareQQ();
    }
  }

  //分享Qzone
  //Qzone支持图文 和 纯图片
  private void doShareQZone() {
    // For Qzone, `SHARE_IMAGE` goes through `publishToQzone` with a single image, and every other
    // type becomes an image-and-text `shareToQzone`.
    if (shareData.getShareType() == ShareType.SHARE_IMAGE) {
      //share image only
      doShareQZoneWithImageOnly();
    } else {
      //share image + text
      doShareQZoneWithImageText();
    }
  }

  //image + text
  private void doShareQZoneWithImageText() {
    // Empty titles and click URLs get fixed fallbacks here, unlike the QQ bundle, which passes
    // them through as they are.
    String title = StringUtils.isEmpty(shareData.getTitle()) ? "分享" : shareData.getTitle();
    String clickUrl = StringUtils.isEmpty(shareData.getClickUrl()) ? "http://www.app.example/" : shareData.getClickUrl();

    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("targetUrl", clickUrl);
    bundle.putString("summary", shareData.getContent());
    bundle.putInt("req_type", 1);
    ArrayList<String> imageUrls = new ArrayList<>();

    // When both the URL and the path are set, both are added, so the list holds zero, one or two
    // entries.
    if (StringUtils.isNotEmpty(shareData.getShareImageUrl())) {
      imageUrls.add(shareData.getShareImageUrl());
    }

    if (StringUtils.isNotEmpty(shareData.getShareImagePath())) {
      imageUrls.add(shareData.getShareImagePath());
    }

    bundle.putStringArrayList("imageUrl", imageUrls);
    tencent.shareToQzone(this, bundle, this);
  }

  //Qzone share image only
  private void doShareQZoneWithImageOnly() {
    doShareImageOnly(new CommonCallback<String>() {
      @Override
      public void onCallback(String imagePath) {
        doShareQZoneWithImageOnly0(imagePath);
      }
    });
  }

  //Qzone share image only, inner call
  private void doShareQZoneWithImageOnly0(String finalImagePath) {
    Bundle bundle = new Bundle();
    // `req_type` 3 is the form used with `publishToQzone` for this image-only post.
    bundle.putInt("req_type", 3);
    bundle.putString("summary", shareData.getContent());
    ArrayList<String> imageUrls = new ArrayList<>();
    imageUrls.add(finalImagePath);
    bundle.putStringArrayList("imageUrl", imageUrls);
    tencent.publishToQzone(this, bundle, this);
  }

  //if shareImagePath isEmpty, download then do the callback;
  //else do then callback direct;
  private void doShareImageOnly(final CommonCallback<String> callback) {
    // Prefers the local path and downloads only when the path is empty. With both empty, or an
    // empty download result, it reports an error instead of calling back, so the callback always
    // gets a non-empty local path.
    String path = shareData.getShareImagePath();
    String url = shareData.getShareImageUrl();
    if (StringUtils.isEmpty(path) && StringUtils.isEmpty(url)) {
      callOnError(COMMON_ERROR_CODE, new IllegalArgumentException("share image with empty imageUrl & imagePath"));
      return;
    }
    if (StringUtils.isNotEmpty(path)) {
      callback.onCallback(path);
    } else {
      Utils.downloadImage(url, new CommonCallback<String>() {
        @Override
        public void onCallback(String param) {
          if (StringUtils.isEmpty(param)) {
            callOnError(COMMON_ERROR_CODE, new Exception("download image fail"));
          } else {
            callback.onCallback(param);
          }
        }
      });
    }
  }

  //分享QQ
  //QQ分享支持图文、纯图片、音乐和应用
  private void doShareQQ() {
    ShareType type = shareData.getShareType();
    switch (type) {
      // `SHARE_TEXT` and `SHARE_WEBPAGE` share one image-and-text path; any type not listed ends
      // in an error.
      case SHARE_TEXT:
      case SHARE_WEBPAGE:
        // share image + text
        // image optional
        doShareQQWithImageText();
        break;
      case SHARE_IMAGE:
        //share image only
        doShareQQWithImageOnly();
        break;
      case SHARE_MUSIC:
        doShareQQWithMusic();
        break;
      case SHARE_APPS:
        doShareQQWithApp();
        break;
      default:

        callOnError(COMMON_ERROR_CODE, new IllegalArgumentException("only support SHARE_IMAGE and SHARE_WEBPAGE"));
        break;
    }
  }

  //share image + text
  //QQ图文分享, 图片URL优先于全路径
  private void doShareQQWithImageText() {
    Bundle bundle = getBaseShareBundle();
    String imageUrl = shareData.getShareImageUrl();
    // The image URL wins over the local path; the path is used only when the URL is empty.
    if (StringUtils.isEmpty(imageUrl)) {
      imageUrl = shareData.getShareImagePath();
    }
    bundle.putInt("req_type", 1);
    // Only http/https values count as network URLs; anything else, including a local path or a
    // null or empty value, is sent as `imageLocalUrl`.
    if (URLUtil.isNetworkUrl(imageUrl)) {
      bundle.putString("imageUrl", imageUrl);
    } else {
      bundle.putString("imageLocalUrl", imageUrl);
    }
    tencent.shareToQQ(this, bundle, this);
  }

  //share image only
  private void doShareQQWithImageOnly() {
    doShareImageOnly(new CommonCallback<String>() {
      @Override
      public void onCallback(String imagePath) {
        doShareQQWithImageOnly0(imagePath);
      }
    });
  }

  //share image only, inner call
  private void doShareQQWithImageOnly0(String imagePath) {
    Bundle bundle = getBaseShareBundle();
    // `req_type` 5 is the pure-image share; `doShareImageOnly` always supplies a local path, so
    // only `imageLocalUrl` is set.
    bundle.putInt("req_type", 5);
    bundle.putString("imageLocalUrl", imagePath);
    tencent.shareToQQ(this, bundle, this);
  }

  private void doShareQQWithMusic() {
    Bundle bundle = getBaseShareBundle();
    // For `SHARE_MUSIC`, `shareData` must be a `MediaShareData`, since only that type carries the
    // media URL.
    MediaShareData data = (MediaShareData) shareData;
    bundle.putInt("req_type", 2);
    bundle.putString("imageUrl", data.getShareImageUrl());// 音乐图片的URL地址
    bundle.putString("audio_url", data.getMediaUrl());// 音频URL
    tencent.shareToQQ(this, bundle, this);
  }

  private void doShareQQWithApp() {
    Bundle bundle = getBaseShareBundle();
    // `req_type` 6 is the app share; it needs only the base fields.
    bundle.putInt("req_type", 6);
    tencent.shareToQQ(this, bundle, this);
  }

  private Bundle getBaseShareBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("title", shareData.getTitle());// 分享的标题
    bundle.putString("summary", shareData.getContent());
    bundle.putString("targetUrl", shareData.getClickUrl());
    bundle.putString("appName", InfoUtils.getAppName());
    return bundle;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Hands the SDK's activity result back so that it can invoke this activity's `IUiListener`
    // methods.
    Tencent.onActivityResultData(requestCode, resultCode, data, this);
  }

  /**
   * All three fields must be non-empty; `optString` with a "" default makes a missing key count as
   * empty.
   */
  private boolean updateTencentClient(JSONObject values) {
    String token = values.optString("access_token", "");
    String expires = values.optString("expires_in", "");
    String openId = values.optString("openid", "");
    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
      tencent.setAccessToken(token, expires);
      tencent.setOpenId(openId);
      return true;
    }
    return false;
  }

  private void getUserInfo(JSONObject values) {
    if (!updateTencentClient(values)) {
      callOnError(COMMON_ERROR_CODE, new Exception("fail to update client info"));
      return;
    }
    // A separate listener is needed because this activity's own `onComplete`, in login mode, would
    // treat the profile response as a new token and call `getUserInfo` again.
    IUiListener listener = new IUiListener() {
      @Override
      public void onComplete(Object o) {
        onGetUserInfo((JSONObject) o);
      }

      @Override
      public void onError(UiError uiError) {
        callOnError(uiError.errorCode, new Exception(uiError.errorMessage));
      }

      @Override
      public void onCancel() {
        callOnCancel();
      }
    };
    new UserInfo(this, tencent.getQQToken()).getUserInfo(listener);
  }

  private void onGetUserInfo(JSONObject values) {
    // Token and open id come from the client set in `updateTencentClient`, not from the profile
    // response.
    QQToken qqToken = tencent.getQQToken();
    ThirdUserInfo info = new ThirdUserInfo();
    info.setAccessToken(qqToken.getAccessToken())
        .setOpenId(qqToken.getOpenId())
        .setNickName(values.optString("nickname"))
        .setAvatar(values.optString("figureurl_qq_2"))
        .setGender("男".equals(values.optString("gender")) ? "M" : "F");
    callOnLoginSuccess(info);
  }

  @Override
  public void onComplete(Object o) {
    // In login mode the completion object is the token JSON. For a share, any completion counts as
    // success.
    if (launchType == BaseAssistActivity.LAUNCH_TYPE_LOGIN) {
      getUserInfo((JSONObject) o);
    } else {
      callOnShareSuccess();
    }
  }

  @Override
  public void onError(UiError uiError) {
    // The SDK's error code and message are passed through unchanged.
    callOnError(uiError.errorCode, new Exception(uiError.errorMessage));
  }

  @Override
  public void onCancel() {
    callOnCancel();
  }
}
