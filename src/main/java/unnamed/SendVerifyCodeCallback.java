/*
 * Handles the reply to a verification-code request during password retrieval.
 */
package unnamed;

import com.valnetec.coco.activity.RetrievePasswordActivity;

public class SendVerifyCodeCallback extends ResultCallback3 {
    final RetrievePasswordActivity activity;

    public SendVerifyCodeCallback(RetrievePasswordActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        Logger2.debug("RetrievePasswordActivity", "code = " + code + " msg = " + msg);
        ToastDialogUtil.dismissLoading();
        if (code == 0) {//发送验证码成功
            ToastDialogUtil.showToast(activity.getString(2131034901, activity.getPhone()));
            Logger2.info("RetrievePasswordActivity", "发送验证码成功返回.");
            // Success first clears the code that VerifyCodeCallback4 stored as verified, so a
            // freshly sent code has to be checked again. It then records which phone number the
            // new code went to.
            activity.setSentCode(null);
            activity.setOldPhone(activity.getPhone());//记录上次一发送验证码的手机号
            Logger2.info("RetrievePasswordActivity", "mOldPhoneNum=" + activity.getOldPhone() + ",mNewPhoneNum=" + activity.getPhone());
            //发送验证码成功之后开始第二步
            activity.getViewPager().setCurrentItem(1, true);
            // The countdown runs on the step-two fragment, which the pager has just been asked to
            // show.
            activity.getStep2Fragment().startCountdown();
        } else {//发送验证码失败
            // Codes -1 to -5 each show a toast with their own string resource. Any other code has
            // msg formatted into a generic error string.
            switch (code) {
                case -1:
                    ToastDialogUtil.showToast(activity.getString(2131034720));
                    break;
                case -2:
                    ToastDialogUtil.showToast(activity.getString(2131034977));
                    break;
                case -3:
                    ToastDialogUtil.showToast(activity.getString(2131034959));
                    break;
                case -4:
                    ToastDialogUtil.showToast(activity.getString(2131035003));
                    break;
                case -5:
                    ToastDialogUtil.showToast(activity.getString(2131034976));
                    break;
                default://其他错误
                    ToastDialogUtil.showToast(activity.getString(2131034490, msg));
                    break;
            }
        }
    }
}
