/*
 * Only stores settings; unlike Fresco's controller, it loads and draws no image.
 */
package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

/** Stand-in of Fresco's AbstractDraweeController: holds the builder's settings. */
public class AbstractDraweeController implements DraweeController {
    private final Uri uri;
    private final boolean autoPlayAnimations;
    private final boolean tapToRetryEnabled;

    protected AbstractDraweeController(Uri uri, boolean autoPlayAnimations, boolean tapToRetryEnabled) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
        this.tapToRetryEnabled = tapToRetryEnabled;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean isAutoPlayAnimations() {
        return autoPlayAnimations;
    }

    public boolean isTapToRetryEnabled() {
        return tapToRetryEnabled;
    }
}
