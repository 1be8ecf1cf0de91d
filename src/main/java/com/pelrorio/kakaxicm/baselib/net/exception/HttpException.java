/*
 * Checked HTTP failure that can carry a numeric status code next to its message or cause; only the
 * message-and-code constructor stores a real code.
 */
package com.pelrorio.kakaxicm.baselib.net.exception;

public class HttpException extends FallbackException {

    /**
     * Sentinel meaning no status code was supplied; compare against it before trusting
     * getHttpStatusCode().
     */
    public static final int INVALID_CODE = -1;
    private int httpStatusCode = INVALID_CODE;

    public HttpException() {
    }

    public HttpException(String message) {
        super(message);
        this.httpStatusCode = INVALID_CODE;
    }

    public HttpException(String message, int code) {
        super(message);
        this.httpStatusCode = code;
    }

    public HttpException(String message, Throwable throwable) {
        super(message, throwable);
        this.httpStatusCode = INVALID_CODE;
    }

    public HttpException(Throwable throwable) {
        super(throwable);
        this.httpStatusCode = INVALID_CODE;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
