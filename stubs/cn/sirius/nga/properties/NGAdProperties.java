// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

public abstract class NGAdProperties<L extends NGAdListener> {
    final Activity activity;
    final String appId;
    final String positionId;
    final ViewGroup container;
    L listener;

    NGAdProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.positionId = positionId;
        this.container = container;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * Answers at once: an error for an empty position key, else a ready ad.
     */
    public void load() {
        listener.onRequestAd();
        if (TextUtils.isEmpty(positionId)) {
            listener.onErrorAd(1, "position key is empty");
        } else {
            ready();
        }
    }

    abstract void ready();
}
