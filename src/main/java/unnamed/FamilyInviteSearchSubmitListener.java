/*
 * Click listener for the search button: it runs the same search as the keyboard's search action,
 * but it does not hide the soft keyboard first.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyInviteSearchUserFragment;

public class FamilyInviteSearchSubmitListener implements View.OnClickListener {

	final FamilyInviteSearchUserFragment fragment;
	
	public FamilyInviteSearchSubmitListener(FamilyInviteSearchUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FamilyInviteSearchUserFragment.search(fragment);
	}

}
