// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAdProperties<NGAInsertListener> {
    public NGAInsertProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId, container);
    }

    @Override
    void ready() {
        listener.onReadyAd(new NGAInsertController(this));
    }
}
