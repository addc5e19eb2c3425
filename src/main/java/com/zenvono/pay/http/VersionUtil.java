/*
 * Tells whether the device runs API level 11 or later.
 */
package com.zenvono.pay.http;

import android.os.Build;

class VersionUtil {

    static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
