/*
 * Calls two WeChat server endpoints: getAccessToken fetches an app-level token from the app id and
 * secret, and postSubscribeMessage uses such a token to push one subscribe message to a user's
 * openid. Both build a fresh ZHttpClient per call, and both catch every exception, log it and
 * return null or false.
 */
package com.pelrorio.kakaxicm.baselib.share.core.api;

import com.pelrorio.kakaxicm.baselib.net.http.ZHttpClient;
import com.pelrorio.kakaxicm.baselib.net.request.model.ZPostBody;
import com.pelrorio.kakaxicm.baselib.share.core.data.WXSubscribeMessage;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;

import org.json.JSONObject;

public class WXSubscribeApi {

    public static String getAccessToken(String appId, String appSecret) {
        try {
            ZHttpClient httpClient = new ZHttpClient.Builder().build();
            String result = httpClient.get("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=" + appId + "&secret=" + appSecret, null);

            JSONObject jsonObject = new JSONObject(result);

            // optString gives an empty string, not null, when the reply parses but lacks
            // access_token; null comes only from the catch.
            return jsonObject.optString("access_token");
        } catch (Exception e) {
            LogUtils.d("exception", e);
            return null;
        }
    }

    public static boolean postSubscribeMessage(String accessToken, String openId, String templateId, int scene, WXSubscribeMessage subscribeMessage) {
        try {
            ZHttpClient httpClient = new ZHttpClient.Builder().build();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("touser", openId);
            jsonObject.put("template_id", templateId);
            jsonObject.put("url", subscribeMessage.url);
            jsonObject.put("scene", scene);
            jsonObject.put("title", subscribeMessage.title);

            // The message text is nested as data.content.value, so content hi ends up as
            // {"content":{"value":"hi"}} under data.
            JSONObject jsonData = new JSONObject();
            JSONObject jsonContent = new JSONObject();
            jsonContent.put("value", subscribeMessage.content);
            jsonData.put("content", jsonContent);
            jsonObject.put("data", jsonData);

            ZPostBody postBody = ZPostBody.createFromString(jsonObject.toString());
            String result = httpClient.post("https://api.weixin.qq.com/cgi-bin/message/template/subscribe?access_token=" + accessToken, postBody, null);

            jsonObject = new JSONObject(result);

            // Success means only an errmsg of exactly ok; any other reply yields false, and so
            // does a null subscribeMessage, because its exception is caught.
            return "ok".equals(jsonObject.optString("errmsg"));
        } catch (Exception e) {
            LogUtils.d("exception", e);
            return false;
        }
    }
}
