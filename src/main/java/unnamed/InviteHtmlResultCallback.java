/*
 * Takes the invite page HTML and shows it in InviteActivity's web view; the loading indicator is
 * dismissed first, whatever the result.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.share.InviteActivity;

public class InviteHtmlResultCallback extends ResultCallback3{

    final InviteActivity activity;

    public InviteHtmlResultCallback(final InviteActivity activity, Object data) {
        super(data);
        this.activity = activity;
    }

    public void onResult(int resultCode, String msg, Object data) {
        this.showHtmlResult(resultCode, msg, (String)data);
    }

    public void showHtmlResult(int resultCode, String msg, String data) {
        ToastDialogUtil.dismissLoading();
        // A failure, or an empty or null reply, leaves the web view unchanged and shows nothing
        // further to the user.
        if(resultCode == 0 && !TextUtils.isEmpty(data)) {
            InviteActivity.getWebView(activity).loadDataWithBaseURL("" , data, "text/html", "UTF-8",  "");
        }
    }
}
