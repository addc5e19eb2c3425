/*
 * Text watcher that shows the clear button only while the search field holds text; GONE, unlike
 * INVISIBLE, also takes the button out of the layout when the field is empty.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.family.FamilyInviteSearchUserFragment;

public class FamilyInviteSearchTextWatcher extends SimpleTextWatcher {

	final FamilyInviteSearchUserFragment fragment;
	
	public FamilyInviteSearchTextWatcher(FamilyInviteSearchUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		FamilyInviteSearchUserFragment.getClearButton(fragment).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

}
