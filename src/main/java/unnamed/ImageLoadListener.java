/*
 * Image-loader callback for the big-image popup: it puts the loaded bitmap into imageView and
 * toggles the download indicator, hiding it on success and showing it on failure or cancellation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	
	final ImagePopupWindow popup;

	final ImageView downloadIndicatorImgView;

	final ImageView imageView;

	ImageLoadListener(ImagePopupWindow popup,
			ImageView downloadIndicatorImgView, ImageView imageView) {
		this.popup = popup;
		this.downloadIndicatorImgView = downloadIndicatorImgView;
		this.imageView = imageView;
	}

	/**
	 * Nothing changes at start; the indicator keeps the state ImagePopupWindow gave it.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri,
			View view, FailReason failReason) {
	    // Failure and cancellation both show the indicator again and leave imageView as it was.
	    downloadIndicatorImgView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri,
			View view, Bitmap loadedImage) {
		imageView.setImageBitmap(loadedImage);
		downloadIndicatorImgView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		downloadIndicatorImgView.setVisibility(View.VISIBLE);
	}
}
