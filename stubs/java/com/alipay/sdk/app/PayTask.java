package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task, which is not available to this build: nothing is
 * paid, and every request ends as cancelled by the user (resultStatus 6001).
 */
public class PayTask {

    static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * The result in Alipay's text form, "resultStatus={..};memo={..};result={..}".
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + CANCELLED + "};memo={用户取消};result={}";
    }

    /**
     * The result as a map of resultStatus, memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", CANCELLED);
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
