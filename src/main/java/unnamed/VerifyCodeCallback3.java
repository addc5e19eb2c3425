/*
 * Handles the reply to a verification-code check. On 0 it saves the entered code as the last
 * verified one and moves the pager to step 3. On -1 it shows one message, and on -2 or any other
 * code it shows another.
 */
package unnamed;

import com.valnetec.coco.activity.RegisterActivity;

/**
 * 验证码回调
 */
public class VerifyCodeCallback3 extends ResultCallback3 {

    final RegisterActivity activity;

    public VerifyCodeCallback3(RegisterActivity registerActivity, Object o) {
        super(o);
        this.activity = registerActivity;
    }

    @Override
    public void onResult(int ret, String text, Object o) {
        ToastDialogUtil.dismissLoading();
        Logger2.debug("RegisterActivity", "检查验证码返回!:" + text);
        switch (ret) {
            // -2 and the default share one message, so -1 is the only failure with its own
            // message.
            case -2:
                ToastDialogUtil.showToast(activity.getString(2131034489));
                break;
            case -1:
                ToastDialogUtil.showToast(activity.getString(2131034720));
                break;
            case 0:
                RegisterActivity.setLastVerifyCode(activity, RegisterActivity.getVerifyCode(activity));
                RegisterActivity.getViewPager(activity).setCurrentItem(2, true);
                break;
            default:
                ToastDialogUtil.showToast(activity.getString(2131034489));
                break;
        }
    }
}
