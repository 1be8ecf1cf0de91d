/*
 * Starts a third-party login by building the platform object that matches the enum value and
 * passing the callback to its authorize call. The login's outcome reaches the caller only through
 * that callback.
 */
package com.pelrorio.kakaxicm.baselib.account;

import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformLoginCallback;
import com.pelrorio.kakaxicm.baselib.share.core.platform.QQPlatform;
import com.pelrorio.kakaxicm.baselib.share.core.platform.WXPlatform;

public class ThirdLoginManager {

    /**
     * 使用第三方登录
     */
    public static boolean toThirdLogin(ThirdLoginPlatform platform, PlatformLoginCallback callback) {
        (platform == ThirdLoginPlatform.WECHAT ? new WXPlatform()
                : platform == ThirdLoginPlatform.QQ ? new QQPlatform() : null).authorize(callback);
        // Returns true once authorize has been called, whatever the login later reports.
        return true;
    }
}
