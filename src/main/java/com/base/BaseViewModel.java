package com.base;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models. It keeps the application context, which outlives the screen that
 * set it, for the prefs and the request headers.
 */
public class BaseViewModel extends ViewModel {
    private Context myContext;

    public Context getMyContext() {
        return myContext;
    }

    public void setMyContext(Context context) {
        myContext = context == null ? null : context.getApplicationContext();
    }
}
