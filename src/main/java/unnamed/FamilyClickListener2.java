/*
 * Click handler that opens the family main screen for the held family's uid, using the activity of
 * the fragment kept by the callback that created it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMainFragment;

class FamilyClickListener2 implements View.OnClickListener {
	final MyAccountFamilyCallback callback;
	final FamilyInfo family;

	FamilyClickListener2(MyAccountFamilyCallback callback, FamilyInfo family) {
		this.callback = callback;
		this.family = family;
	}

	@Override
	public void onClick(View v) {
		FamilyMainFragment.start(this.callback.fragment.getActivity(), this.family.getFamilyUid());
	}
}
