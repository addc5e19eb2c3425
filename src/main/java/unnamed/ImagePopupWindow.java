/*
 * A focusable popup that loads the image at url and closes on a touch of the dismiss area. The
 * download indicator view gets its own image from ImageLoadHelper. ImageLoader fills the main view
 * and reports back through ImageLoadListener, which hides the indicator once the bitmap arrives.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 显示大图的弹窗
 */
public class ImagePopupWindow extends PopupWindow {

	public ImagePopupWindow(Context context, View contentView, String url) {
		// Full width and the screen height in pixels, so the popup covers the display.
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, context
				.getResources().getDisplayMetrics().heightPixels, true);

		loadImage(contentView, url);
	}

	private void loadImage(View contentView, final String url) {
		ImageView imageView = (ImageView) contentView
				.findViewById(R.id.image_view);
		ImageView downloadIndicatorImgView = (ImageView) contentView
				.findViewById(R.id.download_indicator_img_view);

		String mediumUrl = ImageLoadHelper.toMediumUrl(url);

		Logger2.debug("ImageViewPopupWindow", "中等图url:" + mediumUrl + ",原始图url:"
				+ mediumUrl);

		ImageLoadHelper.displayMessageImage(url, downloadIndicatorImgView);

		ImageLoader.getInstance().displayImage(url, imageView, ImageLoadHelper.defaultImageOptions,
				new ImageLoadListener(this, downloadIndicatorImgView, imageView));

		contentView.findViewById(R.id.dismiss_layout).setOnTouchListener(new DismissTouchListener(this));

	}

}
