/*
 * Generic single-method callback that hands one result of type T back.
 */
package com.pelrorio.kakaxicm.baselib.share.core.contract;

public interface CommonCallback<T> {
    void onCallback(T data);
}
