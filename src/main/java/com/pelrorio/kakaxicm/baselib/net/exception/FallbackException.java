/*
 * Checked exception base that carries only a message, a cause or both; HttpException extends it,
 * so catching this type also catches HTTP failures.
 */
package com.pelrorio.kakaxicm.baselib.net.exception;

public class FallbackException extends Exception {

    public FallbackException() {

    }

    public FallbackException(String detailMessage) {
        super(detailMessage);
    }

    public FallbackException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public FallbackException(Throwable throwable) {
        super(throwable);
    }
}
