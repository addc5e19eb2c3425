/*
 * Reports the result of the SMS code request as a toast. Code 0 gives a fixed notice that the code
 * was sent; any other code gives a failure notice with the server message and the numeric code.
 */
package unnamed;

import com.valnetec.common.cash.PhoneVerifyFragment;

public class SendCodeCallback extends ResultCallback3 {
    final PhoneVerifyFragment fragment;

    public SendCodeCallback(PhoneVerifyFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        if (code == 0) {
            ToastDialogUtil.showToast("已经向该手机发送验证码短信，请查收");
        } else {
            ToastDialogUtil.showToast(String.format("发送验证码失败，原因：%s，code ：%d", new Object[]{message, Integer.valueOf(code)}));
        }

    }
}
