// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAdProperties;

import java.util.Map;

public class NGASDK {
    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    /**
     * Succeeds when the config's "appId" is a non-empty string.
     */
    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        Object appId = config.get("appId");
        if (appId instanceof String && !((String) appId).isEmpty()) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is missing"));
        }
    }

    public void loadAd(NGAdProperties<?> properties) {
        properties.load();
    }
}
