/*
 * Only afterTextChanged acts; the other two TextWatcher callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnetec.coco.fragment.add.AddFriendFragment;

/**
 * Enables the friend page's add button only while its id input holds text.
 */
public class FriendIdTextWatcher implements TextWatcher {
    final AddFriendFragment fragment;

    public FriendIdTextWatcher(AddFriendFragment fragment) {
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
        // The text is trimmed first, so input of only spaces keeps the button disabled: "  "
        // becomes empty, while " 12 " enables it.
        AddFriendFragment.getFriendAddButton(fragment).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
