/*
 * A stateless view helper; a view whose parent is null or is not a ViewGroup is left untouched.
 */
package com.ixdaro;

import android.view.View;
import android.view.ViewGroup;

public class NativeUtil {
    /**
     * Takes the view out of its parent, where it has one, so that it can be added again.
     */
    public static void removeSelfFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
