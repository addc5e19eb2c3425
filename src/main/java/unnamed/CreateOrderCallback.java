/*
 * Handles the reply to a proxy order request for CreateProxyOrderActivity: on code 0 it opens the
 * returned string as a URL in the activity's WebView, otherwise it shows a connection-error toast.
 */
package unnamed;

import com.valnetec.coco.payment.activity.CreateProxyOrderActivity;

public class CreateOrderCallback extends ResultCallback3 {

    final CreateProxyOrderActivity activity;

    public CreateOrderCallback(CreateProxyOrderActivity activity, Object object) {
        super(object);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object object) {
        onOrderResult(code, message, (String) object);
    }

    public void onOrderResult(int code, String message, String data) {
        // Loading is hidden before the code check, so it ends on success and failure alike.
        activity.hideLoading();
        if (code == 0) {
            CreateProxyOrderActivity.getWebView(activity).loadUrl(data);
        } else {
            ToastDialogUtil.showToast("连接错误，请稍后再试");
        }
    }
}
