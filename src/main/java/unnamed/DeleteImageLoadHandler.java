package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.coco.fragment.DeleteImageFragment;

/**
 * Loading of the full image on the photo preview: the progress shows meanwhile; a failure is
 * shown and may be retried.
 */
public class DeleteImageLoadHandler extends SimpleImageLoadingListener {
    final DeleteImageFragment fragment;

    public DeleteImageLoadHandler(DeleteImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        DeleteImageFragment.onImageLoading(fragment);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        DeleteImageFragment.onImageLoaded(fragment, null);
        ToastDialogUtil.showToast("下载失败");
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        DeleteImageFragment.onImageLoaded(fragment, bitmap);
    }
}
