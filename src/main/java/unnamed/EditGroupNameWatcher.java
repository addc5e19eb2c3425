/*
 * Text watcher of the group name editor: after each change it compares the whole text with the
 * group's stored name and enables save only when they differ. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnetec.coco.fragment.group.EditGroupNameFragment;

/**
 * Enables the save button only while the typed group name differs from the stored one.
 */
public class EditGroupNameWatcher implements TextWatcher {
    final EditGroupNameFragment fragment;

    public EditGroupNameWatcher(EditGroupNameFragment fragment) {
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
        // A missing group or name counts as "", so an empty field keeps save disabled and any
        // typed text enables it.
        String current = fragment.getGroup() == null ? null : fragment.getGroup().getGroup_name();
        fragment.getSaveButton().setEnabled(!TextUtils.equals(s.toString(), current == null ? "" : current));
    }
}
