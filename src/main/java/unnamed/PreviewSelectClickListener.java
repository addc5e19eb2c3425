/*
 * Toggles selection of the image on the current preview page through ImagePickerService, updates
 * the tick icon and the original/compressed control, then refreshes the counter. New selections
 * are capped at eight images.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.photo.PreviewImgFragment;

public class PreviewSelectClickListener implements View.OnClickListener {
	final PreviewImgFragment fragment;

	public PreviewSelectClickListener(PreviewImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 切换选中状态
		int maxCount = 8;
		// At exactly eight selected, selecting another image is refused and only the limit dialog shows.
		if (ServiceLocator2.get(ImagePickerService.class).getSelectedCount() == maxCount
				&& !(PreviewImgFragment.getCurrentPosition(fragment) >= 0
						&& PreviewImgFragment.getCurrentPosition(fragment) < PreviewImgFragment.getImages(fragment).size()
						&& ServiceLocator2.get(ImagePickerService.class).isSelected(
								PreviewImgFragment.getImages(fragment).get(PreviewImgFragment.getCurrentPosition(fragment))))) {
			// The condition still lets deselection through at the limit. With eight images
			// selected and the current image among them, the else branch runs and deselects it.
			ToastDialogUtil.showMessageDialog(fragment.getActivity(),
					fragment.getActivity().getString(R.string.coco_choose_img_most_cnt_hint));
		} else {
			// An out-of-range position skips the toggle, but the counter is still refreshed.
			if (PreviewImgFragment.getCurrentPosition(fragment) >= 0
					&& PreviewImgFragment.getCurrentPosition(fragment) < PreviewImgFragment.getImages(fragment).size()) {
				ImageInfo imageInfo = PreviewImgFragment.getImages(fragment).get(PreviewImgFragment.getCurrentPosition(fragment));
				// Each branch shows the icon for the new state: gray when deselecting, the tick
				// when selecting.
				if (ServiceLocator2.get(ImagePickerService.class).isSelected(imageInfo)) {
					PreviewImgFragment.getSelectImage(fragment).setImageResource(R.drawable.icon1_tick_gray);
					ServiceLocator2.get(ImagePickerService.class).deselect(imageInfo);
				} else {
					PreviewImgFragment.getSelectImage(fragment).setImageResource(R.drawable.icon1_tick);
					ServiceLocator2.get(ImagePickerService.class).select(imageInfo);
				}
				PreviewImgFragment.updateOriginalView(fragment, imageInfo);
			}
			// 刷新计数
			PreviewImgFragment.refreshCounter(fragment);
		}
	}
}
