/*
 * Click handler for the third password-recovery step. It submits the new password only when both
 * edit fields hold the same text; otherwise it shows a mismatch toast.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep3Fragment;

public class PasswordConfirmListener implements View.OnClickListener {
    final RetrievePasswdStep3Fragment fragment;

    public PasswordConfirmListener(RetrievePasswdStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The comparison is exact, so surrounding spaces count, and two empty fields match and
        // still submit.
        if (RetrievePasswdStep3Fragment.getPasswordEdit(this.fragment).getText().toString().equals(RetrievePasswdStep3Fragment.getConfirmEdit(this.fragment).getText().toString())) {
            RetrievePasswdStep3Fragment.getRetrieveActivity(this.fragment).submitNewPassword();
        } else {
            ToastDialogUtil.showToast("两次输入的密码不一致，请重新输入...");
        }
    }
}
