package com.unionpay;

import android.app.Activity;

/**
 * Stand-in for the UnionPay payment plug-in, which is not available to this build: it reports the
 * plug-in as missing, so nothing is paid.
 */
public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
