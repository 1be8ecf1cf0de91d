/*
 * Receives the outcome of a platform action: completion, cancellation, or an error with a code and
 * a cause.
 */
package com.pelrorio.kakaxicm.baselib.share.core.contract;

import com.pelrorio.kakaxicm.baselib.share.core.platform.SharePlatform;

public interface PlatformActionCallback {

    void onComplete(SharePlatform platform);

    void onCancel(SharePlatform platform);

    void onError(SharePlatform platform, int code, Throwable t);
}
