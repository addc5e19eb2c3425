package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valnetec.coco.family.FamilySearchFragment;

/**
 * Handles only the keyboard's search action; returning false lets other actions be processed as
 * usual.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FamilySearchFragment fragment;

    public SearchEditorActionListener(FamilySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // getCurrentFocus can be null when no view holds focus, which would throw here.
            FamilySearchFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            FamilySearchFragment.doSearch(fragment);
            return true;
        }
        return false;
    }
}
