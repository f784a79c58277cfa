/*
 * Binds the ad code to the activity lifecycle: loadAll fills AdManager's config from assets,
 * onCreate passes this activity and a new AliAdapter to AdManager.init, and onDestroy releases the
 * adapter. loadAll needs MainApplication.onCreate to have run, and it must run before this
 * onCreate so that init gets a config.
 */
package com.zendano.sweepol.aligames;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.ixdaro.MainApplication;
import com.ixdaro.ad.AdManager;
import com.ixdaro.ad.adapter.AliAdapter;
import com.ixdaro.ad.config.AdConfigValue;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

@Keep
public class AppActivity extends Activity {
    /**
     * Preloads the ad settings from assets/ad_config.json.
     */
    public static void loadAll() {
        try (InputStream in = MainApplication.getInstance().getAssets().open("ad_config.json")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // file as one token; an empty file throws NoSuchElementException, and the catch below
            // logs it.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            AdManager.setConfig(new AdConfigValue(new JSONObject(json)));
        } catch (Exception e) {
            Log.e("AdManager", "ad_config.json not loaded", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this, new AliAdapter());
    }

    @Override
    protected void onDestroy() {
        // Ad teardown runs before super.onDestroy, while the activity is still whole.
        AdManager.onDestroy();
        super.onDestroy();
    }
}
