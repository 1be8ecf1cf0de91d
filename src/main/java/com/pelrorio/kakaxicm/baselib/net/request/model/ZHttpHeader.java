/*
 * One request header: a key, a value and a supportDuplicated flag. The two-argument constructor
 * leaves the flag false. There are no setters, so the values stay as they were constructed.
 */
package com.pelrorio.kakaxicm.baselib.net.request.model;

public class ZHttpHeader {
    private String headerKey;
    private String headerValue;

    /**
     * It is only exposed through isSupportDuplicated, and nothing in this class acts on it.
     */
    private boolean supportDuplicated;

    public ZHttpHeader(String headerKey, String headerValue) {
        this.headerKey = headerKey;
        this.headerValue = headerValue;
        this.supportDuplicated = false;
    }

    public ZHttpHeader(String headerKey, String headerValue, boolean supportDuplicated) {
        this.headerKey = headerKey;
        this.headerValue = headerValue;
        this.supportDuplicated = supportDuplicated;
    }

    public String getHeaderKey() {
        return headerKey;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public boolean isSupportDuplicated() {
        return supportDuplicated;
    }
}
