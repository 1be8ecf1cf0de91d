// Stand-in for the QQ SDK (com.tencent.tauth, com.tencent.connect), a sign-in and sharing service
// that no registry here serves and that is not rebuilt: QQ is never installed here, so each
// request answers with an error. Only the members the app calls.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
