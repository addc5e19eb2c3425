/*
 * Handles the registration reply for the third registration step, and always closes the loading
 * indicator first. On success it shows a toast, starts the registration success screen with the
 * new account id, the nickname and the avatar as a file URI, then finishes the current activity.
 * Each negative code from -6 to -1 maps to its own string resource. Any other code shows a generic
 * error that includes the server message.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RegistSuccessActivity;
import com.valnetec.coco.fragment.register.RegisterStep3Fragment;

import java.io.File;

public class RegisterResultCallback extends ResultCallback3 {
    /**
     * Local path of the chosen avatar, which may be empty. It is turned into a file URI only when
     * set.
     */
    final String avatarPath;
    final RegisterStep3Fragment fragment;
    /**
     * Nickname entered on the form, passed unchanged to the success screen.
     */
    final String nickName;

    public RegisterResultCallback(RegisterStep3Fragment fragment, Object owner, String avatarPath, String nickName) {
        super(owner);
        this.fragment = fragment;
        this.avatarPath = avatarPath;
        this.nickName = nickName;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        showRegisterResult(resultCode, errMsg, (AccountInfo) results);
    }

    public void showRegisterResult(int resultCode, String errMsg, AccountInfo accountInfo) {
        ToastDialogUtil.dismissLoading();
        if (resultCode == 0) {
            Logger2.info("RegisterStep3Fragment", "注册成功");
            ToastDialogUtil.showToast("注册成功");
            String accountAvatar = !TextUtils.isEmpty(this.avatarPath) ? Uri.fromFile(new File(this.avatarPath)).toString() : null;
            Intent newIntent = new Intent(this.fragment.getActivity(), RegistSuccessActivity.class);
            // This reads accountInfo.id, so a successful reply must carry a non-null AccountInfo.
            newIntent.putExtra("id", accountInfo.id);
            newIntent.putExtra("nick_name", this.nickName);
            newIntent.putExtra("my_account_avatar_uri", accountAvatar);
            // The success screen is started first, and then the hosting activity is finished so it
            // does not stay in the back stack.
            this.fragment.startActivity(newIntent);
            this.fragment.getActivity().finish();
            return;
        }
        switch (resultCode) {
            case -6:
                ToastDialogUtil.showToast(this.fragment.getString(R.string.register_header_image_invalided_text));
                return;
            case -5:
                ToastDialogUtil.showToast(this.fragment.getString(R.string.register_mail_auth_text));
                return;
            case -4:
                ToastDialogUtil.showToast(this.fragment.getString(R.string.register_captcha_text));
                return;
            case -3:
                ToastDialogUtil.showToast(this.fragment.getString(R.string.register_repeat_register_text));
                return;
            case -2:
                ToastDialogUtil.showToast(this.fragment.getString(R.string.register_param_text));
                return;
            case -1:
                // Code -1 is the only code shown as a dialog with a button rather than a toast.
                ToastDialogUtil.showTextMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.register_name_null), this.fragment.getString(R.string.register_pwd_dialog_button_text));
                return;
            default:
                // Any unlisted code, negative or positive, formats errMsg into the generic error
                // string.
                ToastDialogUtil.showToast(this.fragment.getString(R.string.register_error_text, errMsg));
                return;
        }
    }
}
