/*
 * Result callback for a password change. Only code 0 toasts success and dismisses the fragment;
 * for every other code it does nothing.
 */
package unnamed;

import com.valnetec.common.room.dialog.ModfiyPwdFragment;

import java.util.Map;

public class PwdChangeSuccessCallbackAlt extends ResultCallback3 {
    final ModfiyPwdFragment fragment;

    public PwdChangeSuccessCallbackAlt(ModfiyPwdFragment fragment, Object cb) {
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
