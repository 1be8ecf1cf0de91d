/*
 * Third-party providers that ThirdLoginManager maps to a platform object.
 */
package com.pelrorio.kakaxicm.baselib.account;

public enum ThirdLoginPlatform {
    QQ,
    WECHAT
}
