package unnamed;

import android.view.View;

import com.valnetec.common.photo.ChooseImgFragment;

/**
 * A tap on the dimmed area around the folder list closes the folder popup.
 */
public class FolderPopupClickListener implements View.OnClickListener {
	final ChooseImgFragment fragment;

	public FolderPopupClickListener(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ChooseImgFragment.getFolderPopup(fragment) != null) {
			ChooseImgFragment.getFolderPopup(fragment).dismiss();
		}
	}
}
