// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.view.ViewGroup;

public class NGABannerController extends NGAdController {
    NGABannerController(NGABannerProperties properties) {
        super(properties, Color.rgb(0x15, 0x65, 0xC0));
    }

    /**
     * Puts the ad into the banner's container, once.
     */
    @Override
    public void showAd() {
        if (adView.getParent() == null) {
            properties.container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        properties.listener.onShowAd();
    }

    public void closeAd() {
        remove();
    }
}
