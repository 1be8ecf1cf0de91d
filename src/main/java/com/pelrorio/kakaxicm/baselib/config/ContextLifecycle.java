/*
 * Reports whether a context owner is gone, so late work can be skipped.
 */
package com.pelrorio.kakaxicm.baselib.config;

public interface ContextLifecycle {
    boolean isContextDestroyed();
}
