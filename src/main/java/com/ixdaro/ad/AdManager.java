/*
 * A static front for one ad adapter: setConfig stores the settings, init hands them and the
 * activity to the adapter, and every later call is passed on unchanged. Both fields are static and
 * shared, so setConfig must come before init and init before any other call, since each of these
 * dereferences mAdapter, which is null until init.
 */
package com.ixdaro.ad;

import android.app.Activity;

import com.ixdaro.ad.adapter.AdBaseAdapter;
import com.ixdaro.ad.config.AdConfigValue;

import org.json.JSONObject;

/**
 * The static entry through which the game uses ads. It holds the preloaded config and the current
 * adapter, and passes each call on to that adapter.
 */
public class AdManager {
    public interface AdCallBack {
        void onStart(JSONObject result);

        void onClick(JSONObject result);

        void onFinish(JSONObject result);
    }

    private static AdConfigValue mConfigValue;
    private static AdBaseAdapter mAdapter;

    public static void setConfig(AdConfigValue configValue) {
        mConfigValue = configValue;
    }

    /**
     * mConfigValue is read at call time, so a setConfig after init does not reach an adapter that
     * is already initialised.
     */
    public static void init(Activity activity, AdBaseAdapter adapter) {
        mAdapter = adapter;
        mAdapter.initAd(activity, mConfigValue);
    }

    public static void showBanner() {
        mAdapter.showBanner();
    }

    public static void hideBanner() {
        mAdapter.hideBanner();
    }

    public static void showInter(AdCallBack result) {
        mAdapter.showInter(result);
    }

    public static boolean isVideoReady() {
        return mAdapter.isVideoReady();
    }

    public static void showVideo(AdCallBack result) {
        mAdapter.showVideo(result);
    }

    public static void onDestroy() {
        mAdapter.onDestroy();
    }
}
