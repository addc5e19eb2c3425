/*
 * Image-loading listener for the delete-image screen that keeps the fragment's progress view,
 * small preview and load flags in step with the loader's callbacks. Starting a load shows the
 * progress view. Failure and completion both clear the started flag and hide the progress view,
 * but only completion sets the finished flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.common.photo.DeleteImageFragment;

public class DeleteImageLoadListener extends SimpleImageLoadingListener {
	final DeleteImageFragment fragment;

	public DeleteImageLoadListener(DeleteImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
		DeleteImageFragment.getProgressView(fragment).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {
		DeleteImageFragment.getLoadStarted(fragment).set(false);
		DeleteImageFragment.getProgressView(fragment).setVisibility(View.GONE);
		// On failure the small image becomes visible again, and the finished flag is left as it
		// was.
		DeleteImageFragment.getSmallImage(fragment).setVisibility(View.VISIBLE);
		ToastDialogUtil.showToast("下载失败");
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		DeleteImageFragment.getLoadStarted(fragment).set(false);
		DeleteImageFragment.getLoadFinished(fragment).set(true);
		DeleteImageFragment.getProgressView(fragment).setVisibility(View.GONE);
		DeleteImageFragment.getSmallImage(fragment).setVisibility(View.GONE);
		// 保存一下
		DeleteImageFragment.setBitmap(fragment, ((BitmapDrawable) DeleteImageFragment.getZoomImage(fragment).getDrawable()).getBitmap());
    }
}
