/*
 * Adapts the action callback for login: the plain onComplete is sealed as a no-op, so success
 * arrives only through the overload that carries ThirdUserInfo.
 */
package com.pelrorio.kakaxicm.baselib.share.core.contract;

import com.pelrorio.kakaxicm.baselib.share.core.data.ThirdUserInfo;
import com.pelrorio.kakaxicm.baselib.share.core.platform.SharePlatform;

public abstract class PlatformLoginCallback implements PlatformActionCallback {
    @Override
    public final void onComplete(SharePlatform platform) {
    }

    /**
     * 登录成功回调
     *
     * @param platform 分享的平台
     * @param data     授权回调回来的数据
     */
    public abstract void onComplete(SharePlatform platform, ThirdUserInfo data);
}
