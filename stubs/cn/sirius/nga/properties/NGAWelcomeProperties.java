// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAdProperties<NGAWelcomeListener> {
    static final long COUNTDOWN_MILLIS = 5000;

    public NGAWelcomeProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId, container);
    }

    /**
     * Shows the splash in its container at once, ticks each second of the countdown, then closes.
     */
    @Override
    void ready() {
        NGAdController ad = new NGAdController(this, Color.rgb(0xE6, 0x51, 0x00));
        listener.onReadyAd(ad);
        container.addView(ad.adView);
        listener.onShowAd();
        ad.handler.post(new Runnable() {
            long left = COUNTDOWN_MILLIS;

            @Override
            public void run() {
                if (left > 0) {
                    listener.onTimeTickAd(left);
                    left -= 1000;
                    ad.handler.postDelayed(this, 1000);
                } else {
                    ad.close();
                }
            }
        });
    }
}
