/*
 * Click listener that opens the more-families screen from the family list's activity and leaves
 * that activity open.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.coco.family.FamilyListMoreFragment;

public class FamilyListMoreClickListener implements View.OnClickListener {

	final FamilyListFragment fragment;

	public FamilyListMoreClickListener(FamilyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FamilyListMoreFragment.start(fragment.getActivity());
	}

}
