/*
 * On code 0 it toasts that the room password was cancelled and dismisses the dialog; any other
 * code toasts a cancel failure with the code.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.ModfiyPwdFragment;

/**
 * Result of changing the room password: success closes the dialog.
 */
public class PasswordClearCallback extends ResultCallback3 {
    final ModfiyPwdFragment fragment;

    public PasswordClearCallback(ModfiyPwdFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            ToastDialogUtil.showToast("已取消房间密码");
            // The toast shows even if the fragment has gone; only the dismiss requires it to be
            // added.
            if (fragment.isAdded()) {
                fragment.dismiss();
            }
        } else {
            ToastDialogUtil.showToastWithCode("取消密码失败", code);
        }
    }
}
