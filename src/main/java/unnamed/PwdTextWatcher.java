/*
 * Refreshes the password editor's counter after each edit: afterTextChanged passes the edit field
 * and the new text length to RoomNoticeTextWatcher.counterText and writes the result into the
 * fragment's tip view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.common.room.dialog.ModfiyPwdFragment;

/**
 * Keeps the password editor's counter ("3/4", the input's length limit) up to date.
 */
public class PwdTextWatcher implements TextWatcher {
    final ModfiyPwdFragment fragment;

    public PwdTextWatcher(ModfiyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this hook acts; the two earlier hooks are empty, so the counter shows the text as it
     * stands once the edit is done.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ModfiyPwdFragment.getTipText(fragment).setText(
                RoomNoticeTextWatcher.counterText(ModfiyPwdFragment.getPwdEdit(fragment), s.length()));
    }
}
