package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.meset.PasswdSetFragment;

/**
 * Typing in the password page's confirm password field: submit is enabled only while all three
 * fields hold at least 6 characters.
 */
public class ConfirmPasswordWatcher extends SimpleTextWatcher {
    final PasswdSetFragment fragment;

    public ConfirmPasswordWatcher(PasswdSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSubmitStateOf();
    }
}
