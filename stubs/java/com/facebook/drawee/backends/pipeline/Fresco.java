package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/** Stand-in of Fresco's entry point (initialize, newDraweeControllerBuilder). */
public final class Fresco {
    private static boolean initialized;

    private Fresco() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
