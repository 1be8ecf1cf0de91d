/*
 * Holds a signed-in user's account data as a Serializable bean: the IM account and token, the auth
 * token, the user id, profile fields and two time values, each behind a plain getter and setter.
 * Gender is kept as a one-letter code, and the static helpers compare a given code against the
 * constants.
 */
package com.pelrorio.kakaxicm.baselib.account;

import java.io.Serializable;

/**
 * 用户登录信息实体
 */
public class AuthUser implements Serializable {

    /**
     * Codes stored in gender; isMale and isFemale test only the M and F codes, so N or any other
     * value makes both return false.
     */
    public static final String GENDER_ALL = "N";
    public static final String GENDER_M = "M";
    public static final String GENDER_F = "F";

    //你自己的 IM 账号
    private String nimAccount;
    /**
     * Signature text; toString leaves it out.
     */
    private String signature;
    //网易 IM token
    private String nimToken;
    // 有效期时间
    private long expiredTime;
    /**
     * Account id and token pair, set together from the login response by callers.
     */
    private String userId;
    private String authToken;
    private String nickname;
    private String gender;
    private String avatar;
    /**
     * Stored exactly as set; nothing here derives it from expiredTime or the other way round.
     */
    private long validDuration;
    /**
     * Public field with no accessor, and toString leaves it out.
     */
    public boolean isRegister;

    public String getNimAccount() {
        return nimAccount;
    }

    public void setNimAccount(String nimAccount) {
        this.nimAccount = nimAccount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNimToken() {
        return nimToken;
    }

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getValidDuration() {
        return validDuration;
    }

    public void setValidDuration(long validDuration) {
        this.validDuration = validDuration;
    }

    @Override
    public String toString() {
        // Prints every field except signature and isRegister; null strings appear as the text
        // null.
        return "AuthUser{" +
                "nimAccount='" + nimAccount + '\'' +
                ", nimToken='" + nimToken + '\'' +
                ", userId='" + userId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", avatar='" + avatar + '\'' +
                ", validDuration=" + validDuration +
                ", expiredTime=" + expiredTime +
                '}';
    }

    /**
     * The constant is the receiver of equals, so a null gender returns false.
     */
    public static boolean isMale(String gender) {
        return GENDER_M.equals(gender);
    }

    public static boolean isFemale(String gender) {
        return GENDER_F.equals(gender);
    }
}
