/*
 * The abstract base for ad adapters. initAd stores the activity and config for subclasses to load
 * with, and the protected flags are there for subclasses to track each format's loading and ready
 * state. Only subclasses write these flags.
 */
package com.ixdaro.ad.adapter;

import android.app.Activity;

import com.ixdaro.ad.AdManager;
import com.ixdaro.ad.config.AdConfigValue;

/**
 * The base of the ad adapters: the state that each one keeps, and the calls that AdManager passes
 * on to it.
 */
public abstract class AdBaseAdapter {
    protected boolean isDebug;
    protected Activity mActivity;
    protected AdConfigValue mConfigValue;
    protected AdManager.AdCallBack adCallBack;
    //Banner
    protected boolean isTryShowBanner;
    protected boolean isBannerReady;
    protected boolean isBannerLoading;
    //Inter
    protected boolean isInterReady;
    protected boolean isInterLoading;
    //Video
    protected boolean isVideoReady;
    protected boolean isVideoLoading;
    protected boolean isVideoPlayFinish;

    /**
     * Subclasses that override this must call it, or mActivity and mConfigValue stay null; a null
     * adConfig throws NullPointerException on the isDebug read.
     */
    public void initAd(Activity activity, AdConfigValue adConfig) {
        mActivity = activity;
        mConfigValue = adConfig;
        // The boolean is copied once, so a later change to the config object's field is not seen
        // here.
        isDebug = adConfig.isDebug;
    }

    public abstract void showBanner();

    public abstract void hideBanner();

    public abstract void showInter(AdManager.AdCallBack result);

    public abstract boolean isVideoReady();

    public abstract void showVideo(AdManager.AdCallBack result);

    public abstract void onDestroy();

    /**
     * AdManager never calls the load methods, so each adapter decides when to load and reload.
     */
    public abstract void loadBannerAds();

    public abstract void loadInterAds();

    public abstract void loadRewardAds();

    public abstract void loadSplashAds();
}
