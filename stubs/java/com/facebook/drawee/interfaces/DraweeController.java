package com.facebook.drawee.interfaces;

import android.net.Uri;

/**
 * Stand-in of Fresco's DraweeController (the Fresco image library is not in this build): what a
 * SimpleDraweeView shows, here just the image's uri and whether an animation plays by itself.
 */
public interface DraweeController {
    Uri getUri();

    boolean isAutoPlayAnimations();
}
