/*
 * Declares two int getters: a status bar mark model and a color.
 */
package com.pelrorio.kakaxicm.baselib.ui.base;

public interface StatusBarModelHandler {
    int statusBarMarkModel();

    int getStatusBarColor();
}
