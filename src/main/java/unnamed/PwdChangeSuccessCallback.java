/*
 * Result callback for a password change. On code 0 it toasts success and dismisses the fragment;
 * any other code leaves the fragment open and shows no message.
 */
package unnamed;

import com.valnetec.common.room.dialog.ModfiyPwdFragment;

import java.util.Map;

public class PwdChangeSuccessCallback extends ResultCallback3 {
    final ModfiyPwdFragment fragment;

    public PwdChangeSuccessCallback(ModfiyPwdFragment fragment, Object cb) {
        super(cb);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleModifyResult(code, msg, (Map) data);
    }

    public void handleModifyResult(int code, String msg, Map map) {
        if (code == 0) {
            ToastDialogUtil.showToast("密码修改成功 ");
            fragment.dismiss();
        }
    }
}
