/*
 * Runs a third-party login or share inside a short-lived activity and reports the outcome to a
 * callback held outside it. `launchLogin` and `launchShare` pack the listener id, app id, launch
 * type, share channel and share data into intent extras. `onCreate` reads them back, from saved
 * state after recreation or else from the intent. It looks up the `PendingCallback` for
 * `listenerId` in `PendingCallbackManager` and then hands control to the subclass's `initSelf`.
 * Subclasses report through the `callOn*` methods; each one forwards to the platform action
 * callback if there is one, then finishes, and the pending callback is dropped from the manager
 * once the activity is destroyed while finishing.
 */
package com.pelrorio.kakaxicm.baselib.share.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrorio.kakaxicm.baselib.share.core.contract.CommonCallback;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PendingCallback;
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformLoginCallback;
import com.pelrorio.kakaxicm.baselib.share.core.controller.PendingCallbackManager;
import com.pelrorio.kakaxicm.baselib.share.core.data.ShareData;
import com.pelrorio.kakaxicm.baselib.share.core.data.ThirdUserInfo;
import com.pelrorio.kakaxicm.baselib.share.core.util.Utils;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.pelrorio.kakaxicm.baselib.uitils.SystemUtils;

/**
 * Base Activity that runs a third-party login or share and reports the result to the pending callback.
 */
public abstract class BaseAssistActivity extends ZActivity {

  /**
   * Error code passed to `onError` for failures detected locally rather than reported by the
   * platform.
   */
  protected static final int           COMMON_ERROR_CODE     = -2;
  protected static final String        EXTRA_LISTENER_ID    = "BaseAssistActivity.listenerId";
  protected static final String        EXTRA_APP_ID         = "BaseAssistActivity.appId";
  protected static final String        EXTRA_LAUNCH_TYPE    = "BaseAssistActivity.launch_type";
  protected static final String        EXTRA_SHARE_CHANNEL  = "BaseAssistActivity.share_type";
  protected static final String        EXTRA_SHARE_DATA     = "BaseAssistActivity.shareData";

  protected static final int           LAUNCH_TYPE_LOGIN    = 0;
  protected static final int           LAUNCH_TYPE_SHARE    = 1;

  /**
   * Key into `PendingCallbackManager`; -1 when no id was supplied.
   */
  protected long                       listenerId;
  protected PendingCallback            callback;
  protected String appId;
  protected int                        launchType;
  protected ShareData                  shareData;
  /**
   * Not read in `onCreate`; subclasses read it from the bundle in `initSelf`, and it is written
   * back in `onSaveInstanceState`.
   */
  protected int shareChannel;

  public static void launchLogin(Context packageContext, Class<? extends BaseAssistActivity> cls,
      long listenerId, String appId) {
    launch(packageContext, cls, listenerId, appId, LAUNCH_TYPE_LOGIN, -1, null);
  }

  public static void launchShare(Context packageContext, Class<? extends BaseAssistActivity> cls,
      long listenerID, String appId, int shareChannel, ShareData data) {
    launch(packageContext, cls, listenerID, appId, LAUNCH_TYPE_SHARE, shareChannel, data);
  }

  private static void launch(Context packageContext, Class<? extends BaseAssistActivity> cls,
      long listenerId,
      String appId, int launchType, int shareChannel, ShareData data) {
    Intent i = new Intent(packageContext, cls);
    // Starting an activity from a non-Activity context (for example the application context) is
    // refused by Android unless `FLAG_ACTIVITY_NEW_TASK` is set.
    if (!(packageContext instanceof Activity)) {
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    i.putExtra(EXTRA_LISTENER_ID, listenerId);
    i.putExtra(EXTRA_APP_ID, appId);
    i.putExtra(EXTRA_LAUNCH_TYPE, launchType);
    // Logins pass -1 here and a null share data.
    i.putExtra(EXTRA_SHARE_CHANNEL, shareChannel);
    i.putExtra(EXTRA_SHARE_DATA, data);
    packageContext.startActivity(i);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    checkVersionOrientation();
    super.onCreate(savedInstanceState);
    SystemUtils.removeStatusBarTrans(getWindow());
    // On first creation the intent extras stand in for saved state, so one path reads both cases.
    // After recreation, the bundle written in `onSaveInstanceState` is used instead.
    if (null == savedInstanceState && null != getIntent()) {
      savedInstanceState = getIntent().getExtras();
    }

    if (null != savedInstanceState) {
      listenerId = savedInstanceState.getLong(EXTRA_LISTENER_ID, -1);
      appId = savedInstanceState.getString(EXTRA_APP_ID, "");
      // May be null if the manager has no entry for this id; every `callOn*` method checks for
      // that and then simply finishes.
      callback = PendingCallbackManager.getInstance().getPendingCallback(listenerId);
      shareData = savedInstanceState.getParcelable(EXTRA_SHARE_DATA);
      launchType = savedInstanceState.getInt(EXTRA_LAUNCH_TYPE, -1);
    }

    // Receives the same bundle, which is still null when there were neither saved state nor intent
    // extras.
    initSelf(savedInstanceState);
    overridePendingTransition(0, 0);
  }

  protected abstract void initSelf(Bundle savedInstanceState);

  /**
   * Downloads only when there is no local image path but there is a URL. The downloaded path is
   * stored into `shareData` before `shareRunnable` runs, so the share step sees a local file. When
   * neither case applies, it runs the share directly. Requires `shareData` to be non-null.
   */
  protected void downloadImageBeforeShare(final Runnable shareRunnable) {
    String path = shareData.getShareImagePath();
    String url = shareData.getShareImageUrl();
    if (StringUtils.isEmpty(path) && StringUtils.isNotEmpty(url)) {
      Utils.downloadImage(url, new CommonCallback<String>() {
        @Override
        public void onCallback(String param) {
          if (StringUtils.isEmpty(param)) {
            callOnError(COMMON_ERROR_CODE, new Throwable("图片资源加载失败, 无法分享"));
            // `callOnError` has just called `finish`, so this is normally true and the pending
            // callback is removed at once.
            if (isFinishing()) {
              PendingCallbackManager.getInstance().removeCallback(listenerId);
            }
            return;
          }
          shareData.setShareImagePath(param);
          shareRunnable.run();
        }
      });
      return;
    }
    shareRunnable.run();
  }

  protected void callOnLoginSuccess(ThirdUserInfo info) {
    if (null != callback && null != callback.getPlatformActionCallback()) {
      // A registered callback that is not a `PlatformLoginCallback` cannot receive user info, so
      // the login result is turned into an error with code -100.
      if (callback.getPlatformActionCallback() instanceof PlatformLoginCallback) {
        PlatformLoginCallback temp = (PlatformLoginCallback) callback.getPlatformActionCallback();
        temp.onComplete(callback.getSharePlatform(), info);
      } else {
        callback.getPlatformActionCallback().onError(callback.getSharePlatform(), -100,
            new IllegalArgumentException("please use PlatformLoginCallback instead !"));
      }
      finish();
    } else {
      finish();
    }
  }

  protected void callOnShareSuccess() {
    if (null != callback && null != callback.getPlatformActionCallback()) {
      callback.getPlatformActionCallback().onComplete(callback.getSharePlatform());
    }
    finish();
  }

  protected void callOnError(int errorCode, Throwable e) {
    if (null != callback && null != callback.getPlatformActionCallback()) {
      callback.getPlatformActionCallback().onError(callback.getSharePlatform(), errorCode, e);
    }
    finish();
  }

  protected void callOnCancel() {
    if (null != callback && null != callback.getPlatformActionCallback()) {
      callback.getPlatformActionCallback().onCancel(callback.getSharePlatform());
    }
    finish();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The launch extras are saved; the callback itself stays in PendingCallbackManager and is
    // looked up again by listenerId on recreation.
    outState.putLong(EXTRA_LISTENER_ID, listenerId);
    outState.putString(EXTRA_APP_ID, appId);
    outState.putInt(EXTRA_LAUNCH_TYPE, launchType);
    outState.putInt(EXTRA_SHARE_CHANNEL, shareChannel);
    outState.putParcelable(EXTRA_SHARE_DATA, shareData);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    releaseListener();
  }

  /**
   * `isFinishing` separates a real exit from destruction for a configuration change. In the latter
   * case the callback must stay registered so the recreated activity can look it up by
   * `listenerId`.
   */
  protected void releaseListener() {
    if (isFinishing()) {
      PendingCallbackManager.getInstance().removeCallback(listenerId);
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Suppresses the close animation, matching the zero transition used when opening.
    overridePendingTransition(0, 0);
  }
}
