/*
 * Loads no image, unlike Fresco's controller.
 */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;

/** Stand-in of Fresco's PipelineDraweeController (what the builder builds). */
public class PipelineDraweeController extends AbstractDraweeController {
    PipelineDraweeController(Uri uri, boolean autoPlayAnimations, boolean tapToRetryEnabled) {
        super(uri, autoPlayAnimations, tapToRetryEnabled);
    }
}
