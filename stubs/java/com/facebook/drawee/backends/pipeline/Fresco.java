package com.facebook.drawee.backends.pipeline;

/** Stand-in of Fresco's entry point: the controller builder the skill effects ask for. */
public final class Fresco {
    private Fresco() {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
