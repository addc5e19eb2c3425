/*
 * Title-bar click handler that opens the folder popup below the title bar. It also sets the title
 * to the all-images string, switches the hint arrow to the up icon and refreshes the folder list.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.photo.ChooseImgFragment;

public class FolderDropdownClickListener implements View.OnClickListener {
	final ChooseImgFragment fragment;

	public FolderDropdownClickListener(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A tap while the popup is already showing does nothing.
		if (ChooseImgFragment.getFolderPopup(fragment).isShowing()) {
			return;
		}
		ChooseImgFragment.getFolderPopup(fragment).showAsDropDown(ChooseImgFragment.getTitleBar(fragment));
		ChooseImgFragment.getTitleView(fragment).setText(R.string.public_choose_img_all);
		ChooseImgFragment.getTitleHintView(fragment).setImageResource(R.drawable.icon3_up_01);
		ChooseImgFragment.getFolderAdapter(fragment).notifyDataSetChanged();
	}
}
