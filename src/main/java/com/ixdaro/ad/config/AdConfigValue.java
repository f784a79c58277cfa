/*
 * A plain holder of ad settings parsed once from JSON. A missing key gives an empty string, or
 * false for isDebug, and never an exception, so an absent key cannot be told apart from an empty
 * one.
 */
package com.ixdaro.ad.config;

import org.json.JSONObject;

/**
 * The ad settings, each read from the JSON key of the same name.
 */
public class AdConfigValue {
    public String appId;
    public String bannerKey;
    public String interKey;
    public String videoKey;
    public String splashKey;
    public boolean isDebug;

    public AdConfigValue(JSONObject json) {
        appId = json.optString("appId");
        bannerKey = json.optString("bannerKey");
        interKey = json.optString("interKey");
        videoKey = json.optString("videoKey");
        splashKey = json.optString("splashKey");
        isDebug = json.optBoolean("isDebug");
    }

    /**
     * The "appId=" form here is the text AppActivityTest counts in the logs, e.g. "appId=1000001".
     */
    @Override
    public String toString() {
        return "AdConfigValue{appId=" + appId + ", bannerKey=" + bannerKey + ", interKey=" + interKey
                + ", videoKey=" + videoKey + ", splashKey=" + splashKey + ", isDebug=" + isDebug + "}";
    }
}
