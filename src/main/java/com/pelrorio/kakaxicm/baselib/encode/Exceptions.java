package com.pelrorio.kakaxicm.baselib.encode;

public class Exceptions {
    /**
     * The exception as an unchecked one, for callers that cannot throw checked exceptions.
     */
    public static RuntimeException unchecked(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }
}
