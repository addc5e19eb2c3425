package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep2Fragment;

/**
 * Second step of password recovery: hands the typed code to the activity and updates the next
 * button.
 */
public class RetrievePasswdStep2TextWatcher extends SimpleTextWatcher {
    final RetrievePasswdStep2Fragment fragment;

    public RetrievePasswdStep2TextWatcher(RetrievePasswdStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (RetrievePasswdStep2Fragment.getRetrieveActivity(fragment) != null) {
            RetrievePasswdStep2Fragment.getRetrieveActivity(fragment).setVerifyCode(s.toString().trim());
        }
        RetrievePasswdStep2Fragment.refreshNextButton(fragment);
    }
}
