package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep3Fragment;

/**
 * Last step of password recovery: hands the new password to the activity and updates the
 * confirm button.
 */
public class RetrievePasswdStep3PasswordWatcher extends SimpleTextWatcher {
    final RetrievePasswdStep3Fragment fragment;

    public RetrievePasswdStep3PasswordWatcher(RetrievePasswdStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (RetrievePasswdStep3Fragment.getRetrieveActivity(fragment) != null) {
            RetrievePasswdStep3Fragment.getRetrieveActivity(fragment).setPassword(s.toString());
        }
        RetrievePasswdStep3Fragment.refreshNextButton(fragment);
    }
}
