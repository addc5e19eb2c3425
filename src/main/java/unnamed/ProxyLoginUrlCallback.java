/*
 * Receives the login address for the proxy management page and logs it under the activity's tag.
 * On status 0 it loads the address into the activity's web view; on any other status it shows a
 * data-error toast.
 */
package unnamed;

import com.valnetec.common.activity.ProxyManagementActivity;

public class ProxyLoginUrlCallback extends ResultCallback3 {

    final ProxyManagementActivity activity;

    public ProxyLoginUrlCallback(ProxyManagementActivity activity, Object state) {
        super(state);
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, Object result) {
        handleLoginUrl(statusCode, errorMsg, (String) result);
    }

    public void handleLoginUrl(int statusCode, String errorMsg, String result) {

        // Logging runs before the status check, so failed replies are logged as well.
        Logger2.log(activity.tag, "proxy Management Url getLoginUrl onResult url = " + result);

        if (statusCode == 0) {
            ProxyManagementActivity.getWebView(activity).loadUrl(result);
        } else {
            ToastDialogUtil.showToast("数据错误，请稍后再试");
        }
    }
}
