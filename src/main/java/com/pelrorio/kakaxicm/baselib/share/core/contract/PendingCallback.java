/*
 * Pairs a share platform with the action callback to notify for it.
 */
package com.pelrorio.kakaxicm.baselib.share.core.contract;

import com.pelrorio.kakaxicm.baselib.share.core.platform.SharePlatform;

public interface PendingCallback {

    SharePlatform getSharePlatform();

    PlatformActionCallback getPlatformActionCallback();

}
