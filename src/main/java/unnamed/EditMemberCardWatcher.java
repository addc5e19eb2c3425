/*
 * Text watcher of the member card editor: after each change it compares the whole text with the
 * member's stored card and enables save only when they differ. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnetec.coco.fragment.group.EditMemberCardFragment;

/**
 * Enables the save button only while the typed member card differs from the stored one.
 */
public class EditMemberCardWatcher implements TextWatcher {
    final EditMemberCardFragment fragment;

    public EditMemberCardWatcher(EditMemberCardFragment fragment) {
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
        // Until the fragment has its save button there is nothing to update.
        if (fragment.getSaveButton() == null) {
            return;
        }
        // A missing member or card counts as "", so an empty field keeps save disabled and any
        // typed text enables it.
        String current = fragment.getMember() == null ? null : fragment.getMember().getMem_card();
        fragment.getSaveButton().setEnabled(!TextUtils.equals(s.toString(), current == null ? "" : current));
    }
}
