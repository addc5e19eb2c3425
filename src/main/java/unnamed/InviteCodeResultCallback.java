/*
 * Takes the result of finishing an invite code through InviteJsBridge.onClickFinish; success hands
 * the reply to the page's code_back script function, and failure shows the reason.
 */
package unnamed;

import com.valnetec.coco.share.InviteActivity;

class InviteCodeResultCallback extends ResultCallback3{

    final InviteJsBridge bridge;

    InviteCodeResultCallback(final InviteJsBridge bridge, Object data) {
        super(data);
        this.bridge = bridge;
    }

    public void onResult(int resultCode, String msg, Object data) {
        this.showCodeResult(resultCode, msg, (String)data);
    }

    public void showCodeResult(int resultCode, String msg, String data) {
        if(resultCode == 0) {
            // The reply is inserted without quotes, so it must already be a JavaScript expression.
            InviteActivity.getWebView(bridge.activity).loadUrl(String.format("javascript:code_back(%s)", data));
        } else {
            ToastDialogUtil.showToast("请求失败，原因" + msg);
        }
    }
}
