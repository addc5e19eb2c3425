package unnamed;

import android.widget.PopupWindow;

import com.valnetec.common.R;
import com.valnetec.common.photo.ChooseImgFragment;

/**
 * When the folder popup closes the title shows the folder on screen again, with the arrow down.
 */
public class FolderPopupDismissListener implements PopupWindow.OnDismissListener {
	final ChooseImgFragment fragment;

	public FolderPopupDismissListener(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		ChooseImgFragment.getTitleHintView(fragment).setImageResource(R.drawable.icon3_down);
		ImageFolder folder = ChooseImgFragment.getSelectedFolder(fragment);
		if (folder != null) {
			ChooseImgFragment.getTitleView(fragment).setText(folder.getFolderName());
		} else {
			ChooseImgFragment.getTitleView(fragment).setText(R.string.public_choose_img_all);
		}
	}
}
