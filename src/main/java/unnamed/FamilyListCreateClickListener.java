/*
 * Click listener for creating a family: a user at level 5 or higher opens the creation screen and
 * the current activity finishes, while a user at level 4 only gets a toast.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyCreateActivity;
import com.valnetec.coco.family.FamilyListFragment;

public class FamilyListCreateClickListener implements View.OnClickListener {

	final FamilyListFragment fragment;

	public FamilyListCreateClickListener(FamilyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (ServiceLocator2.getService(UserManager.class).getCurrentUser().getLevel() >= 5) {
			FamilyCreateActivity.launch(fragment.getActivity());
			fragment.getActivity().finish();
		} else {
			ToastDialogUtil.showToast("你等级未达到Lv5，无法创建家族");
		}
	}

}
