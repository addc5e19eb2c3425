package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.meset.PasswdSetFragment;

/**
 * Typing in the password page's old password field: submit is enabled only while all three
 * fields hold at least 6 characters.
 */
public class OldPasswordWatcher extends SimpleTextWatcher {
    final PasswdSetFragment fragment;

    public OldPasswordWatcher(PasswdSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSubmitStateOf();
    }
}
