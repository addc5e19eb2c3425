/*
 * Handles the password-change reply. The loading indicator is dismissed first on every path.
 * Success hides the keyboard, marks the passwords valid and shows a confirm dialog whose button is
 * handled by PasswordSetOkListener. Failure shows a message chosen from the returned error type.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.fragment.meset.PasswdSetFragment;

public class PasswdChangeCallback extends ResultCallback3 {
    final PasswdSetFragment passwdFragment;

    public PasswdChangeCallback(PasswdSetFragment passwdFragment, Object caller) {
        super(caller);
        this.passwdFragment = passwdFragment;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object result) {
        handlePasswordResult(errorCode, errorMessage, (Long) result);
    }

    public void handlePasswordResult(int errorCode, String errorMessage, Long errorType) {
        ToastDialogUtil.dismissLoading();
        if (errorCode == 0) {
            this.passwdFragment.getInputMethodManager().hideSoftInputFromWindow(this.passwdFragment.getTitleActionView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            Logger2.log("PasswdSetFragment", "修改密码成功!");
            // This must be set before the dialog appears, because PasswordSetOkListener reads it
            // when the confirm button is pressed.
            this.passwdFragment.setPasswordsValid(true);
            ToastDialogUtil.showConfirmDialog(this.passwdFragment.getActivity(), this.passwdFragment.getString(2131034910), this.passwdFragment.getString(2131034826), new PasswordSetOkListener(this));
        } else {
            int msg;
            Logger2.log("PasswdSetFragment", "更改密码失败!data=" + errorType);
            if (errorType != null) {
                // Error types -3, -2 and -1 each pick their own message; any other value picks -1,
                // meaning no dialog is shown at all.
                switch (errorType.intValue()) {
                    case -3:
                        msg = 2131034604;
                        break;
                    case -2:
                        msg = 2131034891;
                        break;
                    case -1:
                        msg = 2131034606;
                        break;
                    default:
                        msg = -1;
                        break;
                }
                if (msg != -1) {
                    // The dialog text is a shared prefix, a space, then the chosen message; for
                    // example, an error type of -2 appends the resource picked in that case.
                    ToastDialogUtil.showTextMessageDialog(this.passwdFragment.getActivity(), this.passwdFragment.getString(2131034910), this.passwdFragment.getString(2131034697) + " " + this.passwdFragment.getString(msg));
                }
            } else {
                // A null error type still shows the shared prefix, followed by a generic message.
                ToastDialogUtil.showTextMessageDialog(this.passwdFragment.getActivity(), this.passwdFragment.getString(2131034910), this.passwdFragment.getString(2131034697) + " " + this.passwdFragment.getString(2131034880));
            }
        }
        // Logged on both success and failure, after the dialogs have been set up.
        Logger2.log("PasswdSetFragment", "更新密码请求返回响应! code=" + errorCode);
    }
}
