/*
 * Collects PerInfo entries in the order they are added, duplicates included; add returns the same
 * config, so the calls chain.
 */
package com.pelrorio.kakaxicm.baselib.permission;

import java.util.ArrayList;
import java.util.List;

/** The permissions one XPermission request asks for. */
public class PerConfig {
    final List<PerInfo> infos = new ArrayList<>();

    public static PerConfig create() {
        return new PerConfig();
    }

    public PerConfig add(PerInfo info) {
        infos.add(info);
        return this;
    }
}
