// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A loaded ad, shown as a solid block with the word AD, its position key and a Close button.
 */
public class NGAdController {
    final NGAdProperties<?> properties;
    final Handler handler = new Handler(Looper.getMainLooper());
    final LinearLayout adView;

    NGAdController(NGAdProperties<?> properties, int color) {
        this.properties = properties;
        TextView label = new TextView(properties.activity);
        label.setText("AD " + properties.positionId);
        label.setTextColor(Color.WHITE);
        Button close = new Button(properties.activity);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        adView = new LinearLayout(properties.activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(color);
        adView.addView(label);
        adView.addView(close);
        adView.setOnClickListener(v -> properties.listener.onClickAd());
    }

    /**
     * Covers the activity with the ad.
     */
    public void showAd() {
        remove();
        properties.activity.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        properties.listener.onShowAd();
    }

    /**
     * Takes the ad away and cancels what is pending.
     */
    void remove() {
        handler.removeCallbacksAndMessages(null);
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    void close() {
        remove();
        properties.listener.onCloseAd();
    }
}
