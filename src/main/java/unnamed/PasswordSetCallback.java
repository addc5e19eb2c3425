/*
 * On code 0 it toasts that the room password was set and dismisses the dialog if it is still
 * added; otherwise it toasts a set failure with the code.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.ModfiyPwdFragment;

/**
 * Result of changing the room password: success closes the dialog.
 */
public class PasswordSetCallback extends ResultCallback3 {
    final ModfiyPwdFragment fragment;

    public PasswordSetCallback(ModfiyPwdFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            ToastDialogUtil.showToast("已设置房间密码");
            // The dismiss is skipped for a fragment no longer added, while the toast appears
            // either way.
            if (fragment.isAdded()) {
                fragment.dismiss();
            }
        } else {
            ToastDialogUtil.showToastWithCode("设置密码失败", code);
        }
    }
}
