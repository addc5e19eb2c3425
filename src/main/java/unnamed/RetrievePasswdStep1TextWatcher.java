package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep1Fragment;

/**
 * First step of password recovery: hands the typed phone number to the activity and updates the
 * next button.
 */
public class RetrievePasswdStep1TextWatcher extends SimpleTextWatcher {
    final RetrievePasswdStep1Fragment fragment;

    public RetrievePasswdStep1TextWatcher(RetrievePasswdStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (RetrievePasswdStep1Fragment.getRetrieveActivity(fragment) != null) {
            RetrievePasswdStep1Fragment.getRetrieveActivity(fragment).setPhone(s.toString().trim());
        }
        RetrievePasswdStep1Fragment.refreshNextButton(fragment);
    }
}
