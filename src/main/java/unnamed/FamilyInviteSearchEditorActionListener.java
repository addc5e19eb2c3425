/*
 * Editor action listener for the search field: the keyboard's search action hides the soft
 * keyboard and then runs the fragment's search.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valnetec.coco.family.FamilyInviteSearchUserFragment;

public class FamilyInviteSearchEditorActionListener implements TextView.OnEditorActionListener {

	final FamilyInviteSearchUserFragment fragment;
	
	public FamilyInviteSearchEditorActionListener(FamilyInviteSearchUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = false;
		// Only IME_ACTION_SEARCH is consumed; every other action returns false, so the default
		// handling still applies to it.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The window token comes from the activity's currently focused view, so some view must
			// hold focus when this runs.
			FamilyInviteSearchUserFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(
	                fragment.getActivity().getCurrentFocus()
	                        .getWindowToken(),
	                InputMethodManager.HIDE_NOT_ALWAYS);
			FamilyInviteSearchUserFragment.search(fragment);
			consumed = true;
		}
		return consumed;
	}

}
