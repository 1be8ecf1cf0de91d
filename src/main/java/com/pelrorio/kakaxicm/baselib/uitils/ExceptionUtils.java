/*
 * Turns a throwable into a user-facing message. An ApiException's response message comes first,
 * then a network-unavailable notice, then HTTP status buckets, then the caller's default or the
 * throwable's own message.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import com.pelrorio.kakaxicm.baselib.net.exception.ApiException;
import com.pelrorio.kakaxicm.baselib.net.exception.HttpException;

/**
 * 异常处理的工具类
 */

public class ExceptionUtils {
    /**
     * ApiException is checked before connectivity, so a server message shows even offline. For
     * HttpException, 503 gives the restart notice and 404 the service-error text; below 400, or
     * for other throwables, a non-empty defaultMsg wins over the exception text.
     */
    public static String get(Throwable throwable, String defaultMsg) {
        if (throwable instanceof ApiException) {
            return trimMsg(((ApiException) throwable).getApiResponse().getMessage(), defaultMsg);
        }
        if (!NetworkUtils.isNetworkConnected()) {
            //如果网络是不可用状态，那么直接返回当前网络不可用
            return "当前网络不可用，请检测网络";
        } else {
            if (throwable instanceof HttpException) {
                int httpStatusCode = ((HttpException) throwable).getHttpStatusCode();
                if (httpStatusCode >= 500) {
                    return "系统正在重启，请稍后";
                } else if (httpStatusCode >= 400) {
                    return "服务出错";
                } else {
                    if (StringUtils.isEmpty(defaultMsg)) {
                        return trimMsg(throwable.getLocalizedMessage(), defaultMsg);
                    } else {
                        return defaultMsg;
                    }
                }
            } else {
                if (StringUtils.isEmpty(defaultMsg)) {
                    // A null throwable with an empty default falls through to the generic failure
                    // text.
                    if (throwable != null) {
                        return trimMsg(throwable.getLocalizedMessage(), "操作失败~");
                    }
                    return "操作失败~";
                } else {
                    return defaultMsg;
                }
            }
        }

    }

    /**
     * Returns defaultMsg when StringUtils finds msg empty, else msg unchanged; no whitespace is
     * trimmed.
     */
    private static String trimMsg(String msg, String defaultMsg) {
        if (StringUtils.isEmpty(msg)) {
            return defaultMsg;
        }
        return msg;
    }
}
