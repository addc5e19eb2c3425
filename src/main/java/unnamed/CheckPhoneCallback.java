/*
 * Handles the server's reply to a phone-number check during registration. The loading indicator is
 * always dismissed first. On success the flow moves on to sending the verification code. On
 * failure the number and error code are logged, and a toast is chosen by that code.
 */
package unnamed;

import com.valnetec.coco.activity.RegisterActivity;

/**
 * 检查电话号码回调
 */
public class CheckPhoneCallback extends ResultCallback3 {

    final RegisterActivity activity;

    public CheckPhoneCallback(RegisterActivity registerActivity, Object o) {
        super(o);
        this.activity = registerActivity;
    }

    @Override
    public void onResult(int ret, String text, Object o) {
        ToastDialogUtil.dismissLoading();
        if (ret == 0) {
            Logger2.debug("RegisterActivity", "检查号码成功,号码:" + RegisterActivity.getPhoneNum(activity));
            activity.sendVerifyCode();
        } else {
            Logger2.debug("RegisterActivity", "检查号码失败,号码:" +
                    RegisterActivity.getPhoneNum(activity) + ",错误码:" + ret);
            // Only -3 and -2 have their own messages; every other nonzero code, such as -1 or 5,
            // falls through to the default text.
            switch (ret) {
                case -3:
                    ToastDialogUtil.showToast(activity.getString(2131034673));
                    break;
                case -2:
                    ToastDialogUtil.showToast(activity.getString(2131034720));
                    break;
                default:
                    ToastDialogUtil.showToast(activity.getString(2131034952));
                    break;
            }
        }
    }
}
