// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga.properties;

import android.graphics.Color;

public class NGAVideoController extends NGAdController {
    static final long PLAY_MILLIS = 15000;

    NGAVideoController(NGAVideoProperties properties) {
        super(properties, Color.rgb(0x2E, 0x7D, 0x32));
    }

    /**
     * Covers the activity and completes once the play time has passed.
     */
    @Override
    public void showAd() {
        super.showAd();
        handler.postDelayed(((NGAVideoProperties) properties).listener::onCompletedAd, PLAY_MILLIS);
    }

    public void destroyAd() {
        remove();
    }
}
