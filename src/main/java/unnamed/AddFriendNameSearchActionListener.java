package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valnetec.coco.fragment.add.AddFriendFragment;

/**
 * Handles the IME search action for the name search. It hides the keyboard through the friend
 * ID field's context, then clicks the group add button.
 */
public class AddFriendNameSearchActionListener implements TextView.OnEditorActionListener {
    final AddFriendFragment fragment;

    public AddFriendNameSearchActionListener(AddFriendFragment addFriendFragment) {
        this.fragment = addFriendFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // getCurrentFocus() must be non-null here, or the keyboard hide throws.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) AddFriendFragment.getFriendIdInput(this.fragment).getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            AddFriendFragment.getGroupAddButton(this.fragment).performClick();
        }
        return false;
    }
}
