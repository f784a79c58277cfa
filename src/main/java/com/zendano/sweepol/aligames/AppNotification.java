/*
 * Empty NativeNotification subclass, marked @Keep so shrinkers retain the class.
 */
package com.zendano.sweepol.aligames;

import androidx.annotation.Keep;

import com.ixdaro.NativeNotification;

@Keep
public class AppNotification extends NativeNotification {
}
