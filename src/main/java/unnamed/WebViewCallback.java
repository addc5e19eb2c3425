/*
 * Finishes the records request that `SendOrGainRecordClickListener` began. The loading view is
 * always hidden, and a `WebViewActivity` opens only for code 0 with a non-empty path.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.activity.WebViewActivity;

class WebViewCallback extends ResultCallback3 {
    final SendOrGainRecordClickListener parent;

    WebViewCallback(SendOrGainRecordClickListener sendOrGainRecordClickListener, Object owner) {
        super(owner);
        this.parent = sendOrGainRecordClickListener;
    }

    public void onResult(int code, String msg, Object data) {
        onUrlResult(code, msg, (String) data);
    }

    public void onUrlResult(int code, String msg, String path) {
        this.parent.activity.hideLoading();
        if (code == 0 && !TextUtils.isEmpty(path)) {
            // The activity's own context is passed, together with 0, as the launch arguments.
            WebViewActivity.launch(this.parent.activity.getActivityContext(), path, 0);
        }
    }
}
