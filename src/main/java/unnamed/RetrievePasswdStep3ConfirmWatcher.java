package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep3Fragment;

/**
 * Last step of password recovery: the confirm button follows the repeated password too.
 */
public class RetrievePasswdStep3ConfirmWatcher extends SimpleTextWatcher {
    final RetrievePasswdStep3Fragment fragment;

    public RetrievePasswdStep3ConfirmWatcher(RetrievePasswdStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        RetrievePasswdStep3Fragment.refreshNextButton(fragment);
    }
}
