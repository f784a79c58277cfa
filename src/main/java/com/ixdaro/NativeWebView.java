/*
 * An activity that makes a WebView its whole content and loads the starting Intent's data as a URL
 * string. No WebView settings are changed, so JavaScript stays off by default.
 */
package com.ixdaro;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The in-app web page. It loads the URL that the starting Intent carries as its data.
 */
public class NativeWebView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getDataString());
    }
}
