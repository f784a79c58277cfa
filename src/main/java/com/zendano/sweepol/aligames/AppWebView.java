/*
 * Empty NativeWebView subclass, marked @Keep so shrinkers retain the class.
 */
package com.zendano.sweepol.aligames;

import androidx.annotation.Keep;

import com.ixdaro.NativeWebView;

@Keep
public class AppWebView extends NativeWebView {
}
