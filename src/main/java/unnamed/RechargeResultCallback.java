/*
 * Receives the result of the recharge URL request. It always dismisses the loading dialog, and on
 * code 0 opens the URL in a recharge web view activity.
 */
package unnamed;

import com.valnetec.common.activity.RechargeWebViewActivity;

class RechargeResultCallback extends ResultCallback3 {

    final RechargeClickListener6 parent;

    RechargeResultCallback(RechargeClickListener6 parent, Object cancellationSignal) {
        super(cancellationSignal);
        this.parent = parent;
    }

    @Override
    public void onResult(int code, String msg, Object t) {
        // The payload is cast to String and used as the recharge URL.
        onRechargeResult(code, msg, (String) t);
    }

    public void onRechargeResult(int result, String msg, String rechargeUrl) {
        ToastDialogUtil.dismissLoading();
        // Any non-zero code just closes the loading dialog, with no toast.
        if (result == 0) {
            RechargeWebViewActivity.start(parent.view.getActivityContext(), "NORMAL_WEBVIEW", rechargeUrl);
        }
    }
}
