/*
 * Stores the running Application in a static field during onCreate; getInstance returns null
 * before that, so callers must run after it.
 */
package com.ixdaro;

import android.app.Application;

/**
 * The base setup of the app. It keeps the application reachable for code that has no Context of
 * its own.
 */
public class MainApplication extends Application {
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
