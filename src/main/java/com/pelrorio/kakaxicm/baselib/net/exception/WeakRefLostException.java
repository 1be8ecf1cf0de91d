/*
 * Unchecked exception with the four usual Throwable constructor shapes and no extra state, so it
 * can be thrown without a throws clause.
 */
package com.pelrorio.kakaxicm.baselib.net.exception;

/**
 * WeakReference对象丢失时抛出的异常
 */

public class WeakRefLostException extends RuntimeException {

    public WeakRefLostException() {
    }

    public WeakRefLostException(String detailMessage) {
        super(detailMessage);
    }

    public WeakRefLostException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public WeakRefLostException(Throwable throwable) {
        super(throwable);
    }
}
