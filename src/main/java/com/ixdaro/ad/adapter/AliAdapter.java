/*
 * Adapts the NGASDK ad library to the AdBaseAdapter contract for banner, interstitial, rewarded
 * video and splash ads. initAd starts the SDK with the configured appId, and the four load methods
 * run only after its success callback sets isInit; each load returns early while isInit is false.
 * Each load builds a properties object with a listener, clears the stored controller and ready
 * flag, sets the loading flag, and then calls loadAd. The listener's onReadyAd stores the
 * controller that the show methods later use, and onErrorAd clears the flags so a later call can
 * try again. Interstitial and video events reach the caller through the shared adCallBack, which
 * each show replaces and onCloseAd clears after onFinish.
 */
package com.ixdaro.ad.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.ixdaro.NativeUtil;
import com.ixdaro.ad.AdManager;
import com.ixdaro.ad.config.AdConfigValue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * isDebug, mActivity, mConfigValue, adCallBack, isTryShowBanner and the ready, loading and finish
 * flags are not declared here; this class only reads and writes them as inherited state.
 */
public class AliAdapter extends AdBaseAdapter {
    private static final String TAG = "Ali";
    //init
    public boolean isInit = false;
    //Banner
    private RelativeLayout mBannerView;
    /**
     * Assigned only in the banner listener's onReadyAd, and set to null before each banner load
     * and on hide, so null means no banner is ready to place.
     */
    private NGABannerController mBannerAd;
    //Inter
    private NGAInsertController mInterstitialAd;
    //Video
    private NGAVideoController mRewardVideoAd;
    //Splash
    private FrameLayout mSplashView;

    @Override
    public void initAd(Activity activity, AdConfigValue adConfig) {
        // super.initAd runs before anything reads mConfigValue or mActivity, because this class
        // never assigns either field itself.
        super.initAd(activity, adConfig);
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] Init Ad - " + mConfigValue.toString());
        }
        // A missing or empty appId leaves isInit false, so every later load returns at once, and
        // show calls that fall back to loading do nothing.
        if (mConfigValue.appId == null || mConfigValue.appId.isEmpty()) {
            return;
        }
        Map<String, Object> config = new HashMap<>();
        config.put("appId", mConfigValue.appId);
        // Init is asynchronous: isInit becomes true only in success(), and fail() only prints the
        // trace, so isInit stays false.
        NGASDKFactory.getNGASDK().init(mActivity, config, new NGASDK.InitCallback() {
            @Override
            public void success() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - Init] success");
                }
                isInit = true;
                // The loads are posted with runOnUiThread because they create views and call
                // addContentView, which Android allows only on the UI thread.
                mActivity.runOnUiThread(() -> {
                    loadBannerAds();
                    loadInterAds();
                    loadRewardAds();
                    loadSplashAds();
                });
            }

            @Override
            public void fail(Throwable throwable) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - Init] fail");
                }
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void showBanner() {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] showBanner");
        }
        // The request is recorded even when no banner is ready, so onReadyAd can call showBanner
        // again once a load completes.
        isTryShowBanner = true;
        // With no container or controller, this starts a load and defers the show to the banner
        // listener's onReadyAd.
        if (mBannerView == null || mBannerAd == null) {
            loadBannerAds();
            return;
        }
        // The container is detached before addContentView because Android refuses to add a view
        // that still has a parent, and showBanner can run again after onReadyAd.
        NativeUtil.removeSelfFromParent(mBannerView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mActivity.addContentView(mBannerView, params);
        mBannerAd.showAd();
        // The container is created GONE, so it is made visible only after the controller is asked
        // to show.
        mBannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] hideBanner");
        }
        // Clearing the flag stops onReadyAd from re-showing the banner that the reload below
        // fetches.
        isTryShowBanner = false;
        if (mBannerView == null) {
            return;
        }
        // Only a visible banner is torn down: its views are removed, the controller is closed and
        // dropped, and a fresh banner is loaded so the next showBanner can place it.
        if (mBannerView.getVisibility() == View.VISIBLE) {
            mBannerView.removeAllViews();
            NativeUtil.removeSelfFromParent(mBannerView);
            mBannerView.setVisibility(View.GONE);
            mBannerAd.closeAd();
            mBannerAd = null;
            loadBannerAds();
        }
    }

    @Override
    public void showInter(AdManager.AdCallBack result) {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] showInter");
        }
        // The callback is stored before the ready check, so the interstitial listener reports to
        // this caller. With no controller, only a load starts and the caller gets no event.
        adCallBack = result;
        if (mInterstitialAd != null) {
            mInterstitialAd.showAd();
        } else {
            loadInterAds();
        }
    }

    @Override
    public boolean isVideoReady() {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] isVideoReady:" + isVideoReady);
        }
        //start a load when no video is ready or loading
        if (mRewardVideoAd == null || (!isVideoReady && !isVideoLoading)) {
            loadRewardAds();
        }
        return isVideoReady;
    }

    @Override
    public void showVideo(AdManager.AdCallBack result) {
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] showVideo");
        }
        // As with interstitials, the callback is stored even when no controller is ready, and only
        // a load is started in that case.
        adCallBack = result;
        if (mRewardVideoAd != null) {
            mRewardVideoAd.showAd();
        } else {
            loadRewardAds();
        }
    }

    @Override
    public void onDestroy() {
        // Only the reward video controller is released here.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
    }

    @Override
    public void loadBannerAds() {
        // isBannerLoading blocks a second request while one is in flight. Only onReadyAd or
        // onErrorAd clears it.
        if (!isInit || isBannerLoading) {
            return;
        }
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] loadBannerAds");
        }
        if (mConfigValue.bannerKey == null || mConfigValue.bannerKey.isEmpty()) {
            return;
        }
        // The container is created once and reused for every load. It starts GONE, so showBanner
        // and onReadyAd treat it as not yet shown.
        if (mBannerView == null) {
            mBannerView = new RelativeLayout(mActivity);
            mBannerView.setVisibility(View.GONE);
        }
        // The SDK renders into mBannerView, which is why showBanner places this container rather
        // than a view from the controller.
        NGABannerProperties properties = new NGABannerProperties(mActivity, mConfigValue.appId, mConfigValue.bannerKey, mBannerView);
        properties.setListener(new NGABannerListener() {
            @Override
            public void onShowAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onShowAd");
                }
            }

            @Override
            public void onClickAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onClickAd");
                }
            }

            @Override
            public void onCloseAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onCloseAd");
                }
                // isTryShowBanner is left as it is, so if a show was requested, onReadyAd shows
                // the reloaded banner on its own.
                mBannerView.setVisibility(View.GONE);
                loadBannerAds();
            }

            @Override
            public void onErrorAd(int code, String message) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onErrorAd Code:" + code + " Msg:" + message);
                }
                // An error only clears the flags and schedules no retry, so the next loadBannerAds
                // or showBanner call starts a new request.
                isBannerReady = false;
                isBannerLoading = false;
            }

            @Override
            public void onRequestAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onRequestAd");
                }
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - BannerAd] onReadyAd");
                }
                // Example: showBanner runs before loading finishes, sets isTryShowBanner and
                // returns. Here the controller arrives, the container is still GONE, and
                // showBanner runs again and now passes its null checks.
                mBannerAd = (NGABannerController) controller;
                isBannerReady = (mBannerAd != null);
                isBannerLoading = false;
                if (isBannerReady && isTryShowBanner && mBannerView.getVisibility() != View.VISIBLE) {
                    showBanner();
                }
            }
        });
        // The old controller is dropped before the request, so showBanner cannot place a stale
        // banner while the new one loads.
        mBannerAd = null;
        isBannerReady = false;
        isBannerLoading = true;
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    @Override
    public void loadInterAds() {
        // Same guard as the banner: no request before init succeeds or while one is pending.
        if (!isInit || isInterLoading) {
            return;
        }
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] loadInterAds");
        }
        if (mConfigValue.interKey == null || mConfigValue.interKey.isEmpty()) {
            return;
        }
        NGAInsertProperties properties = new NGAInsertProperties(mActivity, mConfigValue.appId, mConfigValue.interKey, null);
        properties.setListener(new NGAInsertListener() {
            @Override
            public void onShowAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onShowAd");
                }
                // onStart and onClick receive empty JSON objects. Only onCloseAd clears
                // adCallBack, after calling onFinish, which ends reporting for that show.
                if (adCallBack != null) {
                    adCallBack.onStart(new JSONObject());
                }
            }

            @Override
            public void onClickAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onClickAd");
                }
                if (adCallBack != null) {
                    adCallBack.onClick(new JSONObject());
                }
            }

            @Override
            public void onCloseAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onCloseAd");
                }
                if (adCallBack != null) {
                    adCallBack.onFinish(new JSONObject());
                    adCallBack = null;
                }
                // A new interstitial is requested right after close, so the next showInter can
                // find a controller.
                loadInterAds();
            }

            @Override
            public void onErrorAd(int code, String message) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onErrorAd Code:" + code + " Msg:" + message);
                }
                // No retry follows an error; the next loadInterAds or showInter call starts again.
                isInterReady = false;
                isInterLoading = false;
            }

            @Override
            public void onRequestAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onRequestAd");
                }
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - InterAd] onReadyAd");
                }
                isInterReady = true;
                isInterLoading = false;
                mInterstitialAd = (NGAInsertController) controller;
            }
        });
        // The stale controller is cleared before loadAd, so showInter falls back to loading until
        // onReadyAd stores the new one.
        mInterstitialAd = null;
        isInterReady = false;
        isInterLoading = true;
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    @Override
    public void loadRewardAds() {
        if (!isInit || isVideoLoading) {
            return;
        }
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] loadRewardAds");
        }
        if (mConfigValue.videoKey == null || mConfigValue.videoKey.isEmpty()) {
            return;
        }
        NGAVideoProperties properties = new NGAVideoProperties(mActivity, mConfigValue.appId, mConfigValue.videoKey);
        properties.setListener(new NGAVideoListener() {
            @Override
            public void onCompletedAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onCompletedAd");
                }
                // The flag is set only here and reset in onShowAd, so a video closed before
                // completion reports false.
                isVideoPlayFinish = true;
            }

            @Override
            public void onShowAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onShowAd");
                }
                isVideoPlayFinish = false;
                if (adCallBack != null) {
                    adCallBack.onStart(new JSONObject());
                }
            }

            @Override
            public void onClickAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onClickAd");
                }
                if (adCallBack != null) {
                    adCallBack.onClick(new JSONObject());
                }
            }

            @Override
            public void onCloseAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onCloseAd");
                }
                if (adCallBack != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Example: onShowAd sets false, then onCompletedAd sets true, so onFinish
                        // receives {"Status": true}; closing early sends false. JSONObject.put
                        // declares a checked exception, which is why the try is needed.
                        jsonObject.put("Status", isVideoPlayFinish);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adCallBack.onFinish(jsonObject);
                    adCallBack = null;
                }
                // The next video is requested as soon as this one closes, so isVideoReady can turn
                // true again before the next show.
                loadRewardAds();
            }

            @Override
            public void onErrorAd(int code, String message) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onErrorAd Code:" + code + " Msg:" + message);
                }
                // Clearing isVideoLoading lets the next isVideoReady call start a fresh load.
                isVideoReady = false;
                isVideoLoading = false;
            }

            @Override
            public void onRequestAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onRequestAd");
                }
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - VideoAd] onReadyAd");
                }
                isVideoReady = true;
                isVideoLoading = false;
                mRewardVideoAd = (NGAVideoController) controller;
            }
        });
        // The ready flag drops to false before the request, so isVideoReady reports false until
        // onReadyAd fires.
        mRewardVideoAd = null;
        isVideoReady = false;
        isVideoLoading = true;
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    @Override
    public void loadSplashAds() {
        // Splash has no loading flag, unlike the other formats, so each call issues a new request.
        if (!isInit || TextUtils.isEmpty(mConfigValue.splashKey)) {
            return;
        }
        if (isDebug) {
            Log.i("AdManager", "[" + TAG + "] loadSplashAds");
        }
        // The container is created once and added full-screen over the activity content for the
        // SDK to draw the splash into.
        if (mSplashView == null) {
            mSplashView = new FrameLayout(mActivity);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mActivity.addContentView(mSplashView, params);
        NGAWelcomeProperties properties = new NGAWelcomeProperties(mActivity, mConfigValue.appId, mConfigValue.splashKey, mSplashView);
        properties.setListener(new NGAWelcomeListener() {
            @Override
            public void onTimeTickAd(long millisUntilFinished) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onTimeTickAd : " + millisUntilFinished);
                }
            }

            @Override
            public void onShowAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onShowAd");
                }
            }

            @Override
            public void onClickAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onClickAd");
                }
            }

            @Override
            public void onCloseAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onCloseAd");
                }
                // Close and error both clear the container's children and detach it, so the
                // activity content underneath is no longer covered.
                if (mSplashView != null) {
                    mSplashView.removeAllViews();
                    NativeUtil.removeSelfFromParent(mSplashView);
                }
            }

            @Override
            public void onErrorAd(int code, String message) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onErrorAd: " + code + " " + message);
                }
                if (mSplashView != null) {
                    mSplashView.removeAllViews();
                    NativeUtil.removeSelfFromParent(mSplashView);
                }
            }

            @Override
            public void onRequestAd() {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onRequestAd");
                }
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                if (isDebug) {
                    Log.i("AdManager", "[" + TAG + " - SplashAd] onReadyAd");
                }
            }
        });
        // No controller is stored for splash; its onReadyAd only logs.
        NGASDKFactory.getNGASDK().loadAd(properties);
    }
}
