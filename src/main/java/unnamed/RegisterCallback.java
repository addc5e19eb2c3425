/*
 * Handles the server's reply to the final registration request, dismissing the loading indicator
 * first in either case. On success it shows a toast and opens the success screen with the account
 * id, the nickname and a file URI for the chosen avatar, then finishes the registration activity.
 * On failure the result code picks a toast or, for -1, a message dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valnetec.coco.activity.RegistSuccessActivity;
import com.valnetec.coco.activity.RegisterActivity;

import java.io.File;

/**
 * 注册回调
 */
public class RegisterCallback extends ResultCallback3 {

    final RegisterActivity activity;
    /**
     * A null or empty path means no avatar; the success screen then receives a null URI.
     */
    final String avatarPath;
    final String nickName;

    public RegisterCallback(RegisterActivity registerActivity, Object o,
                            String avatarPath, String nickName) {
        super(o);
        this.activity = registerActivity;
        this.avatarPath = avatarPath;
        this.nickName = nickName;
    }

    @Override
    public void onResult(int ret, String text, Object o) {
        // The result object is cast to AccountInfo. Its id is read on success, so a null object
        // there throws NullPointerException.
        handleRegisterResult(ret, text, (AccountInfo)o);
    }

    public void handleRegisterResult(int ret, String text, AccountInfo accountInfo) {
        ToastDialogUtil.dismissLoading();
        if (ret == 0) {
            Logger2.debug("RegisterActivity", "注册成功");
            ToastDialogUtil.showToast("注册成功");

            String avatarUri = null;
            if (!TextUtils.isEmpty(avatarPath)) {
                final File file = new File(avatarPath);
                final Uri rawAvatarUri = Uri.fromFile(file);
                avatarUri = rawAvatarUri.toString();
            }

            Intent intent = new Intent(activity, RegistSuccessActivity.class);
            intent.putExtra("id", accountInfo.id);
            intent.putExtra("nick_name", nickName);
            intent.putExtra("my_account_avatar_uri", avatarUri);
            activity.startActivity(intent);

            // Finishing after starting the success screen removes the registration activity from
            // the back stack.
            activity.finish();
        } else {
            switch (ret) {
                case -6:
                    ToastDialogUtil.showToast(activity.getString(2131034976));
                    break;
                case -5:
                    ToastDialogUtil.showToast(activity.getString(2131034956));
                    break;
                case -4:
                    ToastDialogUtil.showToast(activity.getString(2131034673));
                    break;
                case -3:
                    ToastDialogUtil.showToast(activity.getString(2131034489));
                    break;
                case -2:
                    ToastDialogUtil.showToast(activity.getString(2131034720));
                    break;
                case -1:
                    ToastDialogUtil.showTextMessageDialog(activity, activity.getString(2131034845), activity.getString(2131034788));
                    break;
                default:// 其它错误
                    // Unlisted codes show a formatted message with the server's text as its
                    // argument.
                    ToastDialogUtil.showToast(activity.getString(2131034954, text));
                    break;
            }
        }
    }
}
