/*
 * Exposes methods to the dial page's JavaScript: close the fragment, switch to sign-in, request
 * the award and show a toast. Close is posted to the UI thread. Award fetches counter names, and
 * AwardJsCallback pushes the result back into the page.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

public final class SignAndDialJsBridge {
    final SignAndDialAwardFragment fragment;

    private FixedDialogFragment dialog;

    public SignAndDialJsBridge(SignAndDialAwardFragment fragment, FixedDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void close() {
        this.fragment.getActivity().runOnUiThread(new DismissDialogTask(this));
    }

    @JavascriptInterface
    public void switchToSinin() {
        // Called directly on the JavaScript bridge thread, not posted to the UI thread like close.
        SignAndDialAwardFragment.triggerFetchSignData(this.fragment);
    }

    @JavascriptInterface
    public void award() {
        ServiceLocator2.get(CounterApi.class).fetchCounterNames(new AwardJsCallback(this, this.fragment));
    }

    @JavascriptInterface
    public void onShowToast(String message) {
        ToastDialogUtil.showToast(message);
    }
}
