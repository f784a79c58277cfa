/*
 * Application subclass that runs MainApplication setup, then calls AppActivity.loadAll at startup.
 */
package com.zendano.sweepol.aligames;

import androidx.annotation.Keep;

import com.ixdaro.MainApplication;

@Keep
public class AppApplication extends MainApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // 预加载
        AppActivity.loadAll();
    }
}
