package com.pelrorio.kakaxicm.baselib.permission;

/** The answer for one permission of a request. */
public class PerResult {
    public final PerInfo info;

    PerResult(PerInfo info) {
        this.info = info;
    }
}
