/*
 * Watches the password input of ModfiyPwdFragment; only afterTextChanged acts, and the other two
 * callbacks are left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.voice.fragment.ModfiyPwdFragment;

/**
 * Keeps the password editor's counter ("3/4", the input's length limit) up to date.
 */
public class RoomPasswordTextWatcher implements TextWatcher {
    final ModfiyPwdFragment fragment;

    public RoomPasswordTextWatcher(ModfiyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.length() is the length after the edit, so the counter matches what the input holds
        // now, deletions included.
        ModfiyPwdFragment.getHintText(fragment).setText(
                RoomNoticeTextWatcher.counterText(ModfiyPwdFragment.getPasswordInput(fragment), s.length()));
    }
}
