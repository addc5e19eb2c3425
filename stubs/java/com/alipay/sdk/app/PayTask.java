package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task. Alipay is not available here: every payment ends
 * unpaid, as when the user cancels in the Alipay screen (resultStatus 6001).
 */
public class PayTask {
    static final String CANCELLED = "6001";
    static final String MEMO = "用户取消";

    public PayTask(Activity activity) {
    }

    /** The Alipay v1 answer: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + CANCELLED + "};memo={" + MEMO + "};result={}";
    }

    /** The Alipay v2 answer: resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", CANCELLED);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
