package com.pelrorio.kakaxicm.baselib.permission;

import java.util.List;

/**
 * A request's answers: allow, the permissions held (asked now or before); deny, those refused this
 * time; nopop, those refused for good, which the system no longer asks for.
 */
public interface PermissionCallback {
    void onResult(List<PerResult> allow, List<PerResult> deny, List<PerResult> nopop);
}
