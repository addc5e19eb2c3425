/*
 * Handles the sign-in page reply. On success it stores the HTML on the fragment, hides the failure
 * view and loads the HTML into the web view. Any nonzero code shows the failure view instead.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

public class SignAndDialContentCallback extends ResultCallback3 {
    final SignAndDialAwardFragment fragment;

    public SignAndDialContentCallback(SignAndDialAwardFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    public void onResult(int code, String msg, Object data) {
        handleContentResult(code, msg, (String)data);
    }

    public void handleContentResult(int code, String msg, String html) {
        // The loader closes before either outcome.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            this.fragment.signHtmlContent = html;
            SignAndDialAwardFragment.getFailureView(this.fragment).setVisibility(View.GONE);
            SignAndDialAwardFragment.getWebView(this.fragment).loadDataWithBaseURL("", this.fragment.signHtmlContent, "text/html", "UTF-8", "");
        } else {
            SignAndDialAwardFragment.getFailureView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
