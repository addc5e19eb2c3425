/*
 * Handles the result of registering from the user-info screen and, unlike RegisterResultCallback2,
 * remembers the account on success. On success it logs, shows a toast and saves the activity's
 * phone number under "last_login_account" in preferences. It then records a completion analytics
 * event, opens the main screen and finishes this one. On failure it records the same event and
 * shows a message chosen by the result code.
 */
package unnamed;

import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.activity.RegisterUserInfoActivity;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;

public class RegisterWithLoginSaveCallback extends ResultCallback3 {
    final RegisterUserInfoActivity activity;

    public RegisterWithLoginSaveCallback(RegisterUserInfoActivity activity, Object tag) {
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
            //设置上次登录账号
            PreferenceStore.getInstance(activity).putString("last_login_account", RegisterUserInfoActivity.getPhoneNum(activity));
            HashMap<String, String> l = new HashMap<String, String>();
            l.put("state", "true");
            Analytics.onEvent(CocoCoreApplication.getContext(), "INFO_REG_COMPLETE", l);

            // Preferences are written before MainActivity starts and this activity finishes, so
            // the stored account is already in place when the next screen opens.
            MainActivity.start(activity);
            activity.finish();
        } else {
            HashMap<String, String> l = new HashMap<String, String>();
            l.put("state", "true");
            Analytics.onEvent(CocoCoreApplication.getContext(), "INFO_REG_COMPLETE", l);

            // Codes -2, -3, -4, -5 and -6 each show a toast with their own string resource, while
            // -1 opens a message dialog with a title and body. -7 shows a toast with inline text.
            // Any other code has the server msg formatted into a generic string resource.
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
