package com.pelrorio.kakaxicm.baselib.net.exception;

/**
 * A request that the app itself could not build.
 */
public class InternalException extends Exception {
    public InternalException(String message) {
        super(message);
    }

    public InternalException(Throwable cause) {
        super(cause);
    }
}
