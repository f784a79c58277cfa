// Stand-in for the NGA ad SDK: no registry serves it. It lets the app's ad code run, on placeholders.
package cn.sirius.nga.properties;

import android.graphics.Color;

public class NGAInsertController extends NGAdController {
    NGAInsertController(NGAInsertProperties properties) {
        super(properties, Color.rgb(0x6A, 0x1B, 0x9A));
    }
}
