/*
 * Declares one no-argument boolean query about fitting system windows.
 */
package com.pelrorio.kakaxicm.baselib.ui.base;

public interface FitSystemHandler {
    boolean isFitSystemWindow();
}
