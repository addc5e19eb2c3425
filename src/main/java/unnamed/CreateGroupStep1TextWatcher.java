/*
 * Text watcher that copies the first step's name field into the creating activity after every
 * edit.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.group.CreateGroupStep1Fragment;

public class CreateGroupStep1TextWatcher extends SimpleTextWatcher {

    final CreateGroupStep1Fragment fragment;

    public CreateGroupStep1TextWatcher(final CreateGroupStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // The super call keeps SimpleTextWatcher's own handling running before the name is copied.
        super.afterTextChanged(editable);
        // The text is trimmed first. For example, "  abc " is stored as "abc", and a field holding
        // only spaces stores an empty string.
        CreateGroupStep1Fragment.getCreateActivity(this.fragment).setGroupName(CreateGroupStep1Fragment.getNameInput(this.fragment).getText().toString().trim());
    }
}
