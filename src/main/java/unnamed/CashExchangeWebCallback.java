/*
 * Result callback for a web-link request. On code 0 with a non-empty URL, it opens that URL in
 * WebViewActivity with 0 as the third argument.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.cash.CashExchangeActivity;

public class CashExchangeWebCallback extends ResultCallback3 {
    final CashExchangeActivity activity;

    public CashExchangeWebCallback(CashExchangeActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        onResult(code, message, (String) data);
    }

    public void onResult(int code, String message, String url) {
        // The loader is hidden before branching, so it clears on success and failure alike.
        this.activity.hideLoading();
        if (code == 0) {
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.launch(this.activity.getContext(), url, 0);
            }
        } else if (!TextUtils.isEmpty(message)) {
            ToastDialogUtil.showToast(message);
        }

    }
}
