package unnamed;

import com.valnetec.common.photo.ChooseImgFragment;

/**
 * A tap on an image's tick: selects it, or deselects it if it was selected, then refreshes the grid
 * marks and the count on the confirm button.
 */
public class ImageSelectHandler implements ImageSelectListener {
	final ChooseImgFragment fragment;

	public ImageSelectHandler(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageSelected(ImageInfo imgInfo) {
		ImagePickerService picker = ServiceLocator2.get(ImagePickerService.class);
		if (picker.isSelected(imgInfo)) {
			picker.deselect(imgInfo);
		} else {
			picker.select(imgInfo);
		}
		if (ChooseImgFragment.getImageAdapter(fragment) != null) {
			ChooseImgFragment.getImageAdapter(fragment).notifyDataSetChanged();
		}
		ChooseImgFragment.updateCountView(fragment);
	}
}
