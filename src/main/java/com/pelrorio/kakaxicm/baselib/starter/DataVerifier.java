/*
 * A check run on the full URL before a registered activity launches; returning false blocks the
 * launch.
 */
package com.pelrorio.kakaxicm.baselib.starter;

public interface DataVerifier {
    /**
     * 数据校验
     */
    boolean verify(String data);
}
