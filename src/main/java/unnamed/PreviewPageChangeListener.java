/*
 * Keeps the preview screen's stored position, selection tick, original/compressed control and
 * title in step with the pager. All the work happens in onPageScrolled, and only when the reported
 * position differs from the stored one.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.common.R;
import com.valnetec.common.photo.PreviewImgFragment;

public class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
	final PreviewImgFragment fragment;

	public PreviewPageChangeListener(PreviewImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// onPageScrolled fires many times during a drag, and this comparison makes the updates run
		// once per change of position. The reported position is the leftmost visible page, so
		// dragging back from page 2 already reports 1. The title then shows a 1-based index:
		// position 0 of 5 images gives the format arguments 1 and 5.
		if (position != PreviewImgFragment.getCurrentPosition(fragment)) {
			PreviewImgFragment.setCurrentPosition(fragment, position);
			// The range check covers an empty or shorter image list. The title is still updated
			// when the check fails.
			if (PreviewImgFragment.getCurrentPosition(fragment) >= 0
					&& PreviewImgFragment.getCurrentPosition(fragment) < PreviewImgFragment.getImages(fragment).size()) {
				ImageInfo imageInfo = PreviewImgFragment.getImages(fragment).get(PreviewImgFragment.getCurrentPosition(fragment));
				// 获取到选中状态，更新选中标识
				if (ServiceLocator2.get(ImagePickerService.class).isSelected(imageInfo)) {
					PreviewImgFragment.getSelectImage(fragment).setImageResource(R.drawable.icon1_tick);
				} else {
					PreviewImgFragment.getSelectImage(fragment).setImageResource(R.drawable.icon1_tick_gray);
				}
				// 处理原图、压缩按钮的状态
				PreviewImgFragment.updateOriginalView(fragment, imageInfo);
			}

			// 更新标题
			PreviewImgFragment.getTitleText(fragment).setText(
					fragment.getString(R.string.tg_group_online_cnt, PreviewImgFragment.getCurrentPosition(fragment) + 1,
							PreviewImgFragment.getImageCount(fragment)));

		}
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
