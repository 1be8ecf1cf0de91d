/*
 * A single-method callback that is handed one value of type T.
 */
package com.pelrorio.kakaxicm.baselib.common.listeners;

public interface ZCallback<T> {
    void callback(T t);
}
