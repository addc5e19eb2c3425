/*
 * Handles the server reply after the web page submits a proxy order through ProxyOrderJsBridge.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

class CreateOrderResultCallback extends ResultCallback3 {

    final ProxyOrderJsBridge bridge;

    CreateOrderResultCallback(ProxyOrderJsBridge bridge, Object object) {
        super(object);
        this.bridge = bridge;
    }

    @Override
    public void onResult(int code, String message, Object object) {
        onOrderCreated(code, message, (String) object);
    }

    /**
     * Code 0 with a non-empty URL returns that URL to the caller as the "data" extra with
     * RESULT_OK and finishes the activity. Code 0 with an empty URL logs a warning and shows a
     * data-error toast. Code -111 and any other code only show a toast and leave the page open.
     */
    public void onOrderCreated(int code, String message, String rechargeUrl) {
        if (code == 0) {
            if (!TextUtils.isEmpty(rechargeUrl)) {
                Intent intent = new Intent();
                intent.putExtra("data", rechargeUrl);
                bridge.activity.setResult(Activity.RESULT_OK, intent);
                bridge.activity.finish();
            } else {
                Logger2.warn("CreateProxyOrderActivity", "commitProxyRechargeOrder,result,code = " + code + ",rechargeUrl = " + rechargeUrl);
                ToastDialogUtil.showToast("数据错误，请稍后再试");
            }
        } else if (code == -111) {
            // 积分不足，无法赠送
            ToastDialogUtil.showToast("你的积分不足，不能赠送礼包");
        } else {
            ToastDialogUtil.showToast("连接错误，请稍后再试");
        }
    }
}
