// Stand-in for the QQ SDK (com.tencent.tauth, com.tencent.connect), a sign-in and sharing service
// that no registry here serves and that is not rebuilt: QQ is never installed here, so each
// request answers with an error. Only the members the app calls.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ 不可用"));
    }
}
