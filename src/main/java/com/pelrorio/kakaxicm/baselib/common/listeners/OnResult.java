/*
 * A single-method callback that receives one result value of type T.
 */
package com.pelrorio.kakaxicm.baselib.common.listeners;

public interface OnResult<T> {
    void onResult(T t);
}
