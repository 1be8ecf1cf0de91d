/*
 * Serializable holder for a third-party user's identity and profile as WXAuthApi fills it: openid,
 * unionid, access token, nickname, gender and avatar.
 */
package com.pelrorio.kakaxicm.baselib.share.core.data;

import java.io.Serializable;

public class ThirdUserInfo implements Serializable {

    /**
     * 第三方唯一标识openId(微信)
     */
    private String openId;
    /**
     * 第三方 公共唯一标识unionId(微信)
     */
    private String unionId;
    /**
     * 第三方 认证凭证Token
     */
    private String accessToken;
    /**
     * 第三方 用户昵称
     */
    private String nickName;

    /**
     * 性别:F-女 M-男
     */
    private String gender;
    /**
     * 第三方 头像地址
     */
    private String avatar;

    public String getOpenId() {
        return openId;
    }

    /**
     * Setters return this so they chain, as WXAuthApi does when it builds its result.
     */
    public ThirdUserInfo setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getUnionId() {
        return unionId;
    }

    public ThirdUserInfo setUnionId(String unionId) {
        this.unionId = unionId;
        return this;
    }


    public String getAccessToken() {
        return accessToken;
    }

    public ThirdUserInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public ThirdUserInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public ThirdUserInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * Lists all six fields. Gender is printed without quotes and the other strings in single
     * quotes; null fields show as null.
     */
    @Override
    public String toString() {
        return "ThirdUserInfo{" +
                "openId='" + openId + '\'' +
                ", unionId='" + unionId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender=" + gender +
                ", avatar='" + avatar + '\'' +
                '}';
    }

    public String getGender() {
        return gender;
    }

    /**
     * Unlike the other setters this one returns void, so it can only end a chain; when WXAuthApi
     * sets it the value is F or M.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }
}
