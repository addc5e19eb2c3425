/*
 * Handles the reply to a verification SMS request. On success it shows a toast with the phone
 * number and resets the stored verification state. It then moves the pager to step 2 and starts
 * that step's countdown. On failure the result code picks the toast.
 */
package unnamed;

import com.valnetec.coco.activity.RegisterActivity;

/**
 * 发送短信结果回调
 */
public class SendCodeCallback2  extends ResultCallback3 {

    final RegisterActivity activity;

    public SendCodeCallback2(RegisterActivity registerActivity, Object o) {
        super(o);
        this.activity = registerActivity;
    }

    @Override
    public void onResult(int ret, String text, Object o) {
        ToastDialogUtil.dismissLoading();
        if (ret == 0) {
            ToastDialogUtil.showToast(activity.getString(
                    2131034901, RegisterActivity.getPhoneNum(activity)));
            Logger2.debug("RegisterActivity", "发送验证码成功返回.");

            // The old verified code is cleared and the current number saved as the last phone, so
            // the log line below prints the same number under both labels.
            RegisterActivity.setLastVerifyCode(activity, null);
            RegisterActivity.setLastPhone(activity, RegisterActivity.getPhoneNum(activity));
            Logger2.debug("RegisterActivity", "mOldPhoneNum=" +
                    RegisterActivity.getLastPhone(activity) + ",mNewPhoneNum=" +
                    RegisterActivity.getPhoneNum(activity));
            // The pager moves to step 2 (index 1) with animation before that step's countdown
            // starts.
            RegisterActivity.getViewPager(activity).setCurrentItem(1, true);
            RegisterActivity.getStep2Fragment(activity).startCountdown();
        } else {
            switch (ret) {
                case -5:
                    ToastDialogUtil.showToast(activity.getString(2131034976));
                    break;
                case -4:
                    ToastDialogUtil.showToast(activity.getString(2131035003));
                    break;
                case -3:
                    ToastDialogUtil.showToast(activity.getString(2131034959));
                    break;
                case -2:
                    ToastDialogUtil.showToast(activity.getString(2131034673));
                    break;
                case -1:
                    ToastDialogUtil.showToast(activity.getString(2131034720));
                    break;
                default:// 其它错误
                    ToastDialogUtil.showToast(activity.getString(2131034490, text));
                    break;
            }
        }
    }
}
