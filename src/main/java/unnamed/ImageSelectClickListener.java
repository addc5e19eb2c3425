/*
 * Tick click handler for ImageChooserAdapter. It reads the grid position from the view's tag and
 * takes image position - 1 to skip the camera cell. It passes that image to the select listener
 * when one is set.
 */
package unnamed;

import android.view.View;

class ImageSelectClickListener implements View.OnClickListener {
	final ImageChooserAdapter adapter;

	ImageSelectClickListener(ImageChooserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 更新选择
		int position = (Integer) v.getTag();
		ImageInfo imgInfo = adapter.images.get(position - 1);
		Logger2.debug(adapter.tag, "position=" + position + ",imgPath=" + imgInfo);
		if (adapter.selectListener != null) {
			adapter.selectListener.onImageSelected(imgInfo);
		}
	}
}
