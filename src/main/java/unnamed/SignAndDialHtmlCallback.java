/*
 * Handles the dial page reply, whose map holds the page under the "html" key. The page loads and
 * the failure view hides only when the code is 0, the HTML is present and the web view exists.
 * Every other case shows the failure view.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

import java.util.Map;

public class SignAndDialHtmlCallback extends ResultCallback3 {
    final SignAndDialAwardFragment fragment;

    public SignAndDialHtmlCallback(SignAndDialAwardFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    public void onResult(int code, String msg, Object data) {
        handleHtmlResult(code, msg, (Map)data);
    }

    public void handleHtmlResult(int code, String msg, Map result) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            this.fragment.dialHtmlContent = MessageUtil.getString(result, "html");
            if (this.fragment.dialHtmlContent != null && SignAndDialAwardFragment.getWebView(this.fragment) != null) {
                SignAndDialAwardFragment.getFailureView(this.fragment).setVisibility(View.GONE);
                SignAndDialAwardFragment.getWebView(this.fragment).loadDataWithBaseURL("", this.fragment.dialHtmlContent, "text/html", "UTF-8", "");
                // Returning here skips the last line, which would show the failure view again.
                return;
            }
        }
        SignAndDialAwardFragment.getFailureView(this.fragment).setVisibility(View.VISIBLE);
    }
}
