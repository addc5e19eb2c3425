/*
 * Handles the result of registering from the user-info screen, dismissing the loading indicator
 * first. On success it logs, shows a toast and records a completion analytics event, then opens
 * the main screen and finishes this one so back does not return to registration. On failure it
 * records the same event and then shows a message chosen by the result code.
 */
package unnamed;

import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.activity.RegisterUserInfoActivity;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;

public class RegisterResultCallback2 extends ResultCallback3 {
    final RegisterUserInfoActivity activity;

    public RegisterResultCallback2(RegisterUserInfoActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        final AccountInfo account = (AccountInfo)data;
        handleRegisterResult(code, msg, account);
    }

    public void handleRegisterResult(int code, String msg, AccountInfo account) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {//注册成功
            Logger2.info("RegisterUserInfoActivity", "注册成功");
            ToastDialogUtil.showToast("注册成功");
            HashMap<String, String> l = new HashMap<String, String>();
            l.put("state", "true");
            Analytics.onEvent(CocoCoreApplication.getContext(), "INFO_REG_COMPLETE", l);

            MainActivity.start(activity);
            activity.finish();
        } else {
            // The completion event is logged here with the same parameters as on success.
            HashMap<String, String> l = new HashMap<String, String>();
            l.put("state", "true");
            Analytics.onEvent(CocoCoreApplication.getContext(), "INFO_REG_COMPLETE", l);

            // Codes -2, -3, -4, -5 and -6 each show a toast with their own string resource, while
            // -1 opens a message dialog with a title and body. -7 shows a toast with inline text.
            // Any other code, such as -9, has msg formatted into a generic string resource.
            switch (code) {
                case -2:
                    ToastDialogUtil.showToast(activity.getString(2131034720));
                    break;
                case -3:
                    ToastDialogUtil.showToast(activity.getString(2131034489));
                    break;
                case -4:
                    ToastDialogUtil.showToast(activity.getString(2131034673));
                    break;
                case -1:
                    ToastDialogUtil.showTextMessageDialog(activity, activity.getString(2131034845),
                            activity.getString(2131034788));
                    break;
                case -5:
                    ToastDialogUtil.showToast(activity.getString(2131034956));
                    break;
                case -6:
                    ToastDialogUtil.showToast(activity.getString(2131034976));
                    break;
                case -7://无效的邀请码
                    ToastDialogUtil.showToast("无效邀请码");
                    break;
                default://其他错误
                    ToastDialogUtil.showToast(activity.getString(2131034954, msg));
                    break;
            }
        }
    }
}
