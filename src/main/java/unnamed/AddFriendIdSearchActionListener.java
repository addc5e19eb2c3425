package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valnetec.coco.fragment.add.AddFriendFragment;

/**
 * Handles the IME search action on the friend ID field. It hides the keyboard, then starts the
 * friend search through the add button.
 */
public class AddFriendIdSearchActionListener implements TextView.OnEditorActionListener {
    final AddFriendFragment fragment;

    public AddFriendIdSearchActionListener(AddFriendFragment addFriendFragment) {
        this.fragment = addFriendFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is handled. Returning false lets the default handling run as
        // well. getCurrentFocus() must be non-null.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) AddFriendFragment.getFriendIdInput(this.fragment).getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            AddFriendFragment.getFriendAddButton(this.fragment).performClick();
        }
        return false;
    }
}
