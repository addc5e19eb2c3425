package unnamed;

import com.valnetec.coco.welfare.SignInActivity;

/**
 * The sign-in page's html (sign.get_sign_html) for the coco sign-in screen: loaded into its
 * WebView; a failure is shown as a toast.
 */
public class SignInfoCallback extends ResultCallback3<String> {
    final SignInActivity activity;

    public SignInfoCallback(SignInActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, String html) {
        ToastDialogUtil.dismissLoading();
        if (code == 0 && html != null) {
            SignInActivity.getWebView(activity).loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        } else {
            ToastDialogUtil.showToast(msg == null ? "\u7b7e\u5230\u9875\u9762\u52a0\u8f7d\u5931\u8d25" : msg);
        }
    }
}
