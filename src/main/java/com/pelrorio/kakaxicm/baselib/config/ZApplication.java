package com.pelrorio.kakaxicm.baselib.config;

import android.app.Application;

/**
 * Base application: hands its context to ZConfig for the baselib code.
 */
public class ZApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ZConfig.init(this);
    }
}
