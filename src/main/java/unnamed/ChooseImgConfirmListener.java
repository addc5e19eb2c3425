/*
 * Confirm-button handler for the image chooser. In "add_photo" mode it passes control to the
 * fragment's callback, if one is set. In any other mode it returns RESULT_OK to the previous
 * screen and closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnetec.common.photo.ChooseImgFragment;

public class ChooseImgConfirmListener implements View.OnClickListener {
	final ChooseImgFragment fragment;

	public ChooseImgConfirmListener(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ChooseImgFragment.getChooseType(fragment).equals("add_photo")) {
			if (ChooseImgFragment.getCallback(fragment) != null) {
				ChooseImgFragment.getCallback(fragment).onAddPhoto();
			}
		} else {
			// 传回结果返回前页面
			Intent data = new Intent();
			// The empty Intent only signals success and carries no extras.
			fragment.getActivity().setResult(Activity.RESULT_OK, data);
			fragment.getActivity().finish();
		}
	}
}
