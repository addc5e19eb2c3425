package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Weibo SDK's UI helper (the Weibo SDK is not available here): the toast the
 * pay callbacks show.
 */
public final class UIUtils {
    private UIUtils() {
    }

    public static void showToast(Context context, String text, int duration) {
        if (context != null && text != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
