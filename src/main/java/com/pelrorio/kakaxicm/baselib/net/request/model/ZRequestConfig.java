/*
 * Mutable settings for building a dedicated ZHttpClient: three timeouts, a trust-all flag, a user
 * agent, a java.net.Proxy and an OkHttp Authenticator. A ZRequest that carries one of these builds
 * a new client from it on every execution instead of using the shared default.
 */
package com.pelrorio.kakaxicm.baselib.net.request.model;

import com.squareup.okhttp.Authenticator;

import java.net.Proxy;

public class ZRequestConfig {
    private long connectTimeoutInMs;
    private long readTimeoutInMs;
    private long writeTimeoutInMs;

    private boolean trustAll;
    private String userAgent;
    private Proxy proxy;
    private Authenticator authenticator;

    /**
     * Leaves every timeout at 0, trustAll false and the other fields null; ZHttpClient decides how
     * to treat those defaults.
     */
    public ZRequestConfig() {

    }

    /**
     * Sets only the timeouts; trustAll, the user agent, the proxy and the authenticator keep their
     * defaults.
     */
    public ZRequestConfig(long connectTimeoutInMs, long readTimeoutInMs, long writeTimeoutInMs) {
        this.connectTimeoutInMs = connectTimeoutInMs;
        this.readTimeoutInMs = readTimeoutInMs;
        this.writeTimeoutInMs = writeTimeoutInMs;
    }

    public long getConnectTimeoutInMs() {
        return connectTimeoutInMs;
    }

    public void setConnectTimeoutInMs(long connectTimeoutInMs) {
        this.connectTimeoutInMs = connectTimeoutInMs;
    }

    public long getReadTimeoutInMs() {
        return readTimeoutInMs;
    }

    public void setReadTimeoutInMs(long readTimeoutInMs) {
        this.readTimeoutInMs = readTimeoutInMs;
    }

    public long getWriteTimeoutInMs() {
        return writeTimeoutInMs;
    }

    public void setWriteTimeoutInMs(long writeTimeoutInMs) {
        this.writeTimeoutInMs = writeTimeoutInMs;
    }

    public boolean isTrustAll() {
        return trustAll;
    }

    public void setTrustAll(boolean trustAll) {
        this.trustAll = trustAll;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    public void setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
    }
}
