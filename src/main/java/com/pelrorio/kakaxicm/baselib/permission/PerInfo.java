package com.pelrorio.kakaxicm.baselib.permission;

/**
 * A permission to ask for, what it is for (shown to the user), and whether the feature needs it.
 */
public class PerInfo {
    public final String permission;
    public final String desc;
    public final boolean necessary;

    public PerInfo(String permission, String desc, boolean necessary) {
        this.permission = permission;
        this.desc = desc;
        this.necessary = necessary;
    }
}
