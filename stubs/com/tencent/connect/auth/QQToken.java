// Stand-in for the QQ SDK (com.tencent.tauth, com.tencent.connect), a sign-in and sharing service
// that no registry here serves and that is not rebuilt: QQ is never installed here, so each
// request answers with an error. Only the members the app calls.
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
