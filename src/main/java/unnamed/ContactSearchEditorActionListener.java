/*
 * Handles the keyboard's search action in the contact search input: it hides the soft keyboard,
 * then runs the fragment's search with the input's current text. Other editor actions are passed
 * over.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valnetec.coco.fragment.contact.ContactSearchFragment;

public class ContactSearchEditorActionListener implements TextView.OnEditorActionListener {
    final ContactSearchFragment fragment;

    public ContactSearchEditorActionListener(final ContactSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // trigger search on search action
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) ContactSearchFragment.getSearchInput(this.fragment).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(this.fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ContactSearchFragment.searchWith(this.fragment, ContactSearchFragment.getSearchInput(fragment).getText().toString());
        }

        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
