/*
 * Handles the reply to checking the entered verification code. On success it stops any running
 * resend countdown, logs an analytics event and opens RegisterUserInfoActivity with the phone,
 * password and code read from the fragment; any failure only shows a toast.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RegisterUserInfoActivity;
import com.valnetec.coco.fragment.RegisterFragment;
import com.valnetec.core.CocoCoreApplication;

public class RegisterVerifyCodeCallback extends ResultCallback3 {
    private static final String TAG = "RegisterFragment";

    final RegisterFragment fragment;

    public RegisterVerifyCodeCallback(RegisterFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        ToastDialogUtil.dismissLoading();

        Logger2.info(TAG, "检查验证码返回!:" + resultCode);
        switch (resultCode) {
            case 0:
                // 成功
                if (RegisterFragment.getTimer(fragment) != null) {
                    // The timer is cancelled and cleared before navigating so no further ticks
                    // rewrite the button; label and enabled state are reset by hand because
                    // cancelling skips the task's own resend branch.
                    RegisterFragment.getTimer(fragment).cancel();
                    RegisterFragment.setTimer(fragment, null);
                    RegisterFragment.getCodeButton(fragment).setText("获取");
                    RegisterFragment.getCodeButton(fragment).setEnabled(true);
                }

                Analytics.onEvent(CocoCoreApplication.getAppContext(), "REGISTER_TO_INFO_REG");
                // Phone, password and code are read from the fragment at the moment the reply
                // arrives.
                RegisterUserInfoActivity.start2(RegisterFragment.getHostActivity(fragment), "FROM_NORMAL_REGISTER", RegisterFragment.getPhoneNumber(fragment), RegisterFragment.getPassword(fragment), RegisterFragment.getVerifyCode(fragment));

                break;
            case -1:
                ToastDialogUtil.showToast(fragment.getString(R.string.register_net_error));
                break;

            // -2 and every code other than 0 and -1 show the same code-error toast.
            case -2:
                ToastDialogUtil.showToast(fragment.getString(R.string.register_code_error));
                break;

            default:
                ToastDialogUtil.showToast(fragment.getString(R.string.register_code_error));
                break;
        }
    }
}
