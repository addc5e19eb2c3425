/*
 * Receives the recharge page content and closes the loading dialog in every case. On status 0 it
 * hides the failure page and renders the content in the activity's web view; otherwise it shows
 * the failure page.
 */
package unnamed;

import com.valnetec.common.activity.RechargeWebViewActivity;

public class RechargeUrlCallback extends ResultCallback3 {
    final RechargeWebViewActivity activity;

    public RechargeUrlCallback(RechargeWebViewActivity activity, Object state) {
        super(state);
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, Object result) {
        handleRechargePage(statusCode, errorMsg, (String) result);
    }

    public void handleRechargePage(int statusCode, String errorMsg, String result) {
        ToastDialogUtil.dismissLoading();

        if (statusCode == 0) {
            activity.hideFailurePage();
            // The result is page markup rather than a link, so it is rendered as HTML in UTF-8
            // with an empty base URL.
            activity.webView.loadDataWithBaseURL("", result, "text/html", "UTF-8", "");
        } else {
            activity.showFailurePage();
        }
    }
}
