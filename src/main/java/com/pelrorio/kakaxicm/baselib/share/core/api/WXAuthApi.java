/*
 * Turns a WeChat authorization code into a ThirdUserInfo through two blocking HTTP calls. The
 * first call trades the code for an access token and openid, and the second uses those two values
 * to fetch the user's profile. Each reply is read as UTF-8 text and parsed as JSON. An empty
 * reply, or a missing token or openid, ends the flow with null, while JSON and network errors
 * propagate to the caller.
 */
package com.pelrorio.kakaxicm.baselib.share.core.api;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.net.exception.HttpException;
import com.pelrorio.kakaxicm.baselib.net.http.ZHttpClient;
import com.pelrorio.kakaxicm.baselib.share.core.data.ThirdUserInfo;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.pelrorio.kakaxicm.baselib.uitils.SystemUtils;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Describe:三方登录-微信
 */
public class WXAuthApi {

    public ThirdUserInfo getUserInfo(String code) throws Exception {
        // The app id and secret are read from the meta-data bundle under the two keys, and the
        // code is inserted without URL encoding.
        String url = ZConfig.host(String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code"
                , String.valueOf(SystemUtils.getMetaBundle().get("wechat_share_appKey"))
                , String.valueOf(SystemUtils.getMetaBundle().get("wechat_share_appSecret"))
                , code));

        ZHttpClient httpClient = new ZHttpClient.Builder().build();
        String result = getStringData(httpClient, url);
        if (StringUtils.isEmpty(result)) {
            return null;
        }

        JSONObject jsonObject = new JSONObject(result);
        String accessToken = jsonObject.optString("access_token");
        String openId = jsonObject.optString("openid");

        // The profile request needs both values, so if either is empty the method returns null and
        // makes no second call.
        if (StringUtils.isEmpty(accessToken) || StringUtils.isEmpty(openId)) {
            return null;
        }

        // 获取用户信息
        url = ZConfig.host(String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId));
        result = getStringData(new ZHttpClient.Builder().build(), url);
        if (StringUtils.isEmpty(result)) {
            return null;
        }

        jsonObject = new JSONObject(result);
        String nickName = jsonObject.optString("nickname");
        int sex = jsonObject.optInt("sex");
        String avatar = jsonObject.optString("headimgurl");
        String unionId = jsonObject.optString("unionid");
        ThirdUserInfo userInfo = new ThirdUserInfo();
        // Only a sex of 2 maps to F; 1, 0 or any other value, including the 0 optInt gives for a
        // missing field, becomes M. setGender comes last because it returns void and so ends the
        // chain.
        userInfo.setAccessToken(accessToken)
                .setOpenId(openId)
                .setUnionId(unionId)
                .setNickName(nickName)
                .setAvatar(avatar)
                .setGender(sex == 2 ? "F" : "M");

        return userInfo;
    }

    /**
     * Returns null when the client gives no bytes, otherwise decodes the bytes as UTF-8.
     */
    private String getStringData(ZHttpClient httpClient, String url) throws IOException, HttpException {
        byte[] data = httpClient.httpGetBytes(url);
        if (null == data) {
            return null;
        }
        return new String(data, "UTF-8");
    }
}
