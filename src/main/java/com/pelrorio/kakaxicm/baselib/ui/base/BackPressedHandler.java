/*
 * Declares one no-argument callback returning a boolean for back-press handling.
 */
package com.pelrorio.kakaxicm.baselib.ui.base;

public interface BackPressedHandler {
    boolean onActivityBackPressed();
}
