package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.photo.ChooseImgFragment;

/**
 * A tap on an image's tick: selects it (at most eight), or deselects it if it was selected, then refreshes the grid
 * marks and the count on the confirm button.
 */
public class ImageSelectHandler implements ImageSelectListener {
	private static final int MAX_COUNT = 8;
	final ChooseImgFragment fragment;

	public ImageSelectHandler(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageSelected(ImageInfo imgInfo) {
		ImagePickerService picker = ServiceLocator2.get(ImagePickerService.class);
		if (picker.isSelected(imgInfo)) {
			picker.deselect(imgInfo);
		} else if (picker.getSelectedCount() >= MAX_COUNT) {
			// the same limit of eight as the preview screen
			ToastDialogUtil.showMessageDialog(fragment.getActivity(),
					fragment.getString(R.string.coco_choose_img_most_cnt_hint));
		} else {
			picker.select(imgInfo);
		}
		if (ChooseImgFragment.getImageAdapter(fragment) != null) {
			ChooseImgFragment.getImageAdapter(fragment).notifyDataSetChanged();
		}
		ChooseImgFragment.updateCountView(fragment);
	}
}
