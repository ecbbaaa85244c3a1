// Stand-in for Fresco's entry point: the SimpleDraweeView stand-in needs no image pipeline.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    static boolean initialized;

    public static void initialize(Context context) {
        // No pipeline is built.
        initialized = true;
    }
}
