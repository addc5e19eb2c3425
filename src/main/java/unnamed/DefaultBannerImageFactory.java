/*
 * Builds a full-size banner ImageView. A null or empty url shows a bundled placeholder image; any
 * other url is loaded through the image helper with a color shown by default.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.R;

/**
 * @class desc: 默认轮播条视图创建
 */
public final class DefaultBannerImageFactory implements BannerImageCreator {

	public DefaultBannerImageFactory() {

	}

	@Override
	public ImageView createImageView(Context context, String url) {
		ImageView view = new ImageView(context);
		// FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		if (TextUtils.isEmpty(url)) {
			view.setImageResource(R.drawable.banner_01);
		} else {
			ImageLoadHelper.displayImageWithDefault(url, view, R.color.new_c12);
		}
		return view;
	}
}
