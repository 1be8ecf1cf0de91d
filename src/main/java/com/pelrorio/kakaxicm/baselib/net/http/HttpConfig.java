/*
 * Holds one shared constant, the default timeout in milliseconds.
 */
package com.pelrorio.kakaxicm.baselib.net.http;

public class HttpConfig {

    /**
     * 请求超时时间
     */
    public static final long DEFAULT_TIMEOUT = 10 * 1000;


}
