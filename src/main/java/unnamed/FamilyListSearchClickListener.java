/*
 * Click listener that starts the family search screen from the family list fragment's activity
 * without finishing it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.coco.family.FamilySearchFragment;

public class FamilyListSearchClickListener implements View.OnClickListener {

	final FamilyListFragment fragment;

	public FamilyListSearchClickListener(FamilyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FamilySearchFragment.start(fragment.getActivity());
	}


}
