package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;

/**
 * Stand-in for the ipaynow WeChat pay plug-in, which is not available to this build: it keeps no
 * payment channel, so a pay request is dropped and the order stays unpaid.
 */
public class WechatPayPlugin {

    private static final WechatPayPlugin INSTANCE = new WechatPayPlugin();

    public static WechatPayPlugin getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    /**
     * Nothing is paid; no result is reported.
     */
    public void pay(Activity activity, String signedOrder) {
    }
}
