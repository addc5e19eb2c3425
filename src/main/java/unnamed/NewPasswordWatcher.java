package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.meset.PasswdSetFragment;

/**
 * Typing in the password page's new password field: submit is enabled only while all three
 * fields hold at least 6 characters.
 */
public class NewPasswordWatcher extends SimpleTextWatcher {
    final PasswdSetFragment fragment;

    public NewPasswordWatcher(PasswdSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSubmitStateOf();
    }
}
