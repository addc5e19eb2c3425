/*
 * Holds one picker cell's image, check mark and overlay, plus the position it was last bound to.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * 图片选择列表中单个条目的视图容器
 */
public class ImageViewHolder {

	public ImageView image;
	public ImageView checkMark;
	public View overlay;
	public int position;
}
