/*
 * Each finished edit trims the text, toggles the clear button and calls
 * ContactSearchFragment.searchWith, so every keystroke searches, including after the box is
 * cleared.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnetec.coco.fragment.contact.ContactSearchFragment;

/**
 * Searches the contacts as the user types; the clear button shows only while there is text.
 */
public class SearchTextWatcher3 implements TextWatcher {
    final ContactSearchFragment fragment;

    public SearchTextWatcher3(ContactSearchFragment fragment) {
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
        // Trimming makes a box of only spaces count as empty: the clear button hides, and
        // searchWith gets an empty string.
        String text = s.toString().trim();
        ContactSearchFragment.getClearButton(fragment).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        ContactSearchFragment.searchWith(fragment, text);
    }
}
