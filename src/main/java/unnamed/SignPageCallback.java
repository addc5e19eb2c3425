/*
 * Receives the sign-in page markup. On success it hides the failure view and renders the HTML in
 * the web view; any other code shows the failure view instead.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.SignInActivity;

public class SignPageCallback extends ResultCallback3 {
    final SignInActivity activity;

    public SignPageCallback(SignInActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        showPage(code, msg, (String) data);
    }

    public void showPage(int code, String msg, String html) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            // 成功显示
            SignInActivity.getFailureView(activity).setVisibility(View.GONE);
            // Loaded with an empty base URL and UTF-8 encoding, so the string itself is rendered
            // rather than a page being fetched.
            SignInActivity.getWebView(activity).loadDataWithBaseURL("",html, "text/html",  "UTF-8", "");;
        } else {
            SignInActivity.getFailureView(activity).setVisibility(View.VISIBLE);
        }
    }
}
