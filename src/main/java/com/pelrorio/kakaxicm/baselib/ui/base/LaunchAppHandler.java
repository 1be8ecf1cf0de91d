/*
 * Declares one no-argument boolean query about launching the app on finish.
 */
package com.pelrorio.kakaxicm.baselib.ui.base;

public interface LaunchAppHandler {
    boolean launchAppWhenFinish();
}
