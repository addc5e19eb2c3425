/*
 * Grid item handler for the image chooser that branches on the tapped position and on the
 * fragment's choose type. Position 0 is the camera cell, so tapping it opens the camera. Every
 * other position maps to image index position - 1 in the adapter's list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.photo.ChooseImgFragment;
import com.valnetec.common.photo.ImagePreviewActivity;

public class ChooseImgItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseImgFragment fragment;

	public ChooseImgItemClickListener(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击的是第一项
		if (position == 0) {
			ChooseImgFragment.openCamera(fragment);
		} else if (ChooseImgFragment.getChooseType(fragment).equals("muti")
				|| ChooseImgFragment.getChooseType(fragment).equals("add_photo")) {
			Logger2.debug("ChooseImgFragment", "mGirdView.setOnItemClickListener");
			// In "muti" and "add_photo" modes, the whole adapter list and the tapped index go to
			// the shared ImagePickerService before the preview opens, so the preview starts on the
			// tapped image; grid position 3, for example, becomes index 2.
			ServiceLocator2.get(ImagePickerService.class).setImages(ChooseImgFragment.getImageAdapter(fragment).getImages());
			ServiceLocator2.get(ImagePickerService.class).setCurrentIndex(position - 1);
			ImagePreviewActivity.start(fragment);
		} else if (ChooseImgFragment.getChooseType(fragment).equals("single")) {
			// In "single" mode the tapped image is selected and the screen finishes at once with
			// RESULT_OK. Any other mode does nothing on tap.
			ServiceLocator2.get(ImagePickerService.class).select(ChooseImgFragment.getImageAdapter(fragment).getImage(position - 1));
			Intent data = new Intent();
			fragment.getActivity().setResult(Activity.RESULT_OK, data);
			fragment.getActivity().finish();
		}
	}
}
