/*
 * Process-wide registry that keeps pending callbacks keyed by a long share id until they are
 * fetched and removed.
 */
package com.pelrorio.kakaxicm.baselib.share.core.controller;

import androidx.collection.LongSparseArray;

import com.pelrorio.kakaxicm.baselib.share.core.contract.PendingCallback;

public class PendingCallbackManager {
    private static final PendingCallbackManager ourInstance = new PendingCallbackManager();

    public static PendingCallbackManager getInstance() {
        return ourInstance;
    }

    private PendingCallbackManager() {
    }

    private final LongSparseArray<PendingCallback> callbackSparseArray = new LongSparseArray<>();

    /**
     * A null callback is ignored, and adding under an existing id replaces the earlier callback.
     */
    public void addCallback(long shareId, PendingCallback pendingCallback) {
        if (pendingCallback == null) {
            return;
        }
        callbackSparseArray.put(shareId, pendingCallback);
    }

    /**
     * Returns null when nothing is registered or when the id is unknown.
     */
    public PendingCallback getPendingCallback(long shareId) {
        if (callbackSparseArray.size() == 0) {
            return null;
        }

        return callbackSparseArray.get(shareId);
    }

    /**
     * Removing an id that is not present does nothing.
     */
    public void removeCallback(long shareId) {
        callbackSparseArray.remove(shareId);
    }
}
