/*
 * Exposes close, award and toast calls to the dial page's JavaScript. close dismisses the dialog
 * on the UI thread. award fetches data through CounterApi and passes it back to the page as a call
 * to its award function.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.coco.fragment.DialAwardFragment;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

/**
 * The lucky-dial page's bridge ("DialAwardInterface"): close the dialog, draw (the result goes back
 * to the page's award(...)), and show a toast.
 */
public class DialAwardInterface {
    final DialAwardFragment fragment;
    private final FixedDialogFragment dialog;

    public DialAwardInterface(DialAwardFragment fragment, FixedDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void close() {
        if (fragment.getActivity() != null) {
            // Bridge methods run off the UI thread, so the dismissal is posted to it.
            // dismissAllowingStateLoss avoids a throw when close comes after the state is saved.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismissAllowingStateLoss();
                }
            });
        }
    }

    @JavascriptInterface
    public void award() {
        ServiceLocator2.get(CounterApi.class).fetchCounterNames(new ResultCallback3<String>(this) {
            @Override
            public void onResult(int code, String msg, String awardData) {
                // awardData is inserted unquoted, so it must already be a JavaScript literal; a
                // null string produces award(null). This line runs whatever the code.
                DialAwardFragment.loadPageUrl(fragment, String.format("javascript:award(%s)", awardData));
            }
        });
    }

    @JavascriptInterface
    public void onShowToast(String message) {
        ToastDialogUtil.showToast(message);
    }
}
