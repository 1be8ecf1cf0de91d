package com.pelrorio.kakaxicm.baselib.share.core.api;

import com.pelrorio.kakaxicm.baselib.net.LBaseApi;
import com.pelrorio.kakaxicm.baselib.net.exception.ApiException;
import com.pelrorio.kakaxicm.baselib.net.exception.HttpException;
import com.pelrorio.kakaxicm.baselib.net.exception.InternalException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareApi extends LBaseApi {

    /**
     * 分享第三方成功回调
     * @param shareChannel 渠道来源
     * @param shareUrl  分享链接
     * @throws InternalException
     * @throws ApiException
     * @throws HttpException
     * @throws UnsupportedEncodingException
     */
    public void ss(String shareChannel,String shareUrl)
            throws InternalException, ApiException, HttpException, UnsupportedEncodingException {
        // shareUrl is percent-encoded as UTF-8 so an & or = inside it cannot split the query.
        // shareChannel is appended as given.
        String url = "/api/open/share/callback.htm?"
                + "shareUrl=" + URLEncoder.encode(shareUrl, "UTF-8")
                + "&shareChannel=" + shareChannel;


        // The response body is not read. Failures surface only as the declared exceptions.
        httpGet(url);
    }

    /**
     * 分享成功后的渠道通知
     * @param channel 渠道来源
     * @param shareUrl  分享链接
     * @throws UnsupportedEncodingException
     * @throws InternalException
     * @throws ApiException
     * @throws HttpException
     */
    public void shareChannel(String channel,String shareUrl)
            throws UnsupportedEncodingException, InternalException, ApiException, HttpException {
        // Same query layout as ss, but this one targets share.htm rather than callback.htm.
        String url = "/api/open/share/share.htm?"
                + "shareUrl=" + URLEncoder.encode(shareUrl, "UTF-8")
                + "&shareChannel=" + channel;
        httpGet(url);
    }
}
