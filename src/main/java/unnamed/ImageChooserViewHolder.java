/*
 * View cache for one image cell of ImageChooserAdapter, stored as the cell's tag and reused when
 * the view is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

class ImageChooserViewHolder {
	final ImageChooserAdapter adapter;

	ImageChooserViewHolder(ImageChooserAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView imageView;
	public ImageView selectorView;
	public View selectorLayout;
}
