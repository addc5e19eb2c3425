/*
 * Toggles the compress flag of the image on the current preview page, then refreshes the
 * original/compressed control. An out-of-range current position, such as -1 or a value equal to
 * the list size, does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.photo.PreviewImgFragment;

public class PreviewOriginalClickListener implements View.OnClickListener {
	final PreviewImgFragment fragment;

	public PreviewOriginalClickListener(PreviewImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (PreviewImgFragment.getCurrentPosition(fragment) >= 0
				&& PreviewImgFragment.getCurrentPosition(fragment) < PreviewImgFragment.getImages(fragment).size()) {
			ImageInfo imageInfo = PreviewImgFragment.getImages(fragment).get(PreviewImgFragment.getCurrentPosition(fragment));
			if (imageInfo.isCompress()) {
				imageInfo.setCompress(false);
			} else {
				imageInfo.setCompress(true);
			}
			// 处理原图、压缩按钮的状态
			PreviewImgFragment.updateOriginalView(fragment, imageInfo);
		}
	}

}
