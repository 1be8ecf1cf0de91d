package com.pelrorio.kakaxicm.baselib.config;

import android.widget.LinearLayout;

/**
 * How an activity shows its status bar: the colour, whether the content fits below it, and the
 * root view that paints it.
 */
public class StatusBarConfig {
    private int statusBarColor;
    private boolean fitsSystemWindows;
    private LinearLayout rootView;

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public boolean isFitsSystemWindows() {
        return fitsSystemWindows;
    }

    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public void setRootView(LinearLayout rootView) {
        this.rootView = rootView;
    }
}
