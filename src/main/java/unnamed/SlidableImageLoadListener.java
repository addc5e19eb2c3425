package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.coco.fragment.SlidableImageFragment;

/**
 * Keeps one page of the slidable image viewer in step with its full image load: the progress bar,
 * the thumbnail and the started and finished flags. A start shows the progress bar. A failure
 * clears the started flag, falls back to the thumbnail and shows a toast. Completion sets the
 * finished flag, hides both placeholders, stores the shown bitmap on the fragment and tells the
 * host activity.
 */
public class SlidableImageLoadListener extends SimpleImageLoadingListener {
    final SlidableImageFragment fragment;

    public SlidableImageLoadListener(SlidableImageFragment slidableImageFragment) {
        this.fragment = slidableImageFragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        SlidableImageFragment.accessGetProgressBar(this.fragment).setVisibility(View.VISIBLE);
        Logger2.info(SlidableImageFragment.accessLogTag(this.fragment), "开始加载图片,," + "curPos" + ":" + SlidableImageFragment.accessGetPosition(this.fragment));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure loadStarted is reset but loadFinished is not set, so the page counts as
        // neither loading nor loaded.
        SlidableImageFragment.accessGetLoadStarted(this.fragment).set(false);
        SlidableImageFragment.accessGetProgressBar(this.fragment).setVisibility(View.GONE);
        Logger2.error(SlidableImageFragment.accessTag(this.fragment), "加载大图失败,curPos:" + SlidableImageFragment.accessGetPosition(this.fragment));
        // The thumbnail is shown again in place of the image that failed to load.
        SlidableImageFragment.accessGetThumbnailView(this.fragment).setVisibility(View.VISIBLE);
        ToastDialogUtil.showToast("下载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        SlidableImageFragment.accessGetLoadStarted(this.fragment).set(false);
        SlidableImageFragment.accessGetLoadFinished(this.fragment).set(true);
        SlidableImageFragment.accessGetProgressBar(this.fragment).setVisibility(View.GONE);
        SlidableImageFragment.accessGetThumbnailView(this.fragment).setVisibility(View.GONE);
        // The stored bitmap comes from the zoom view's drawable, not from the bitmap argument, and
        // the cast requires that drawable to be a BitmapDrawable.
        SlidableImageFragment.accessSetLoadedBitmap(this.fragment, ((BitmapDrawable) SlidableImageFragment.accessGetZoomImageView(this.fragment).getDrawable()).getBitmap());
        Logger2.info(SlidableImageFragment.accessTagName(this.fragment), "完成加载大图,curPos:" + SlidableImageFragment.accessGetPosition(this.fragment));
        // getActivity is null once the fragment is detached; when attached, the activity must
        // implement ImagePagerCallback or the cast throws.
        if (this.fragment.getActivity() != null) {
            ((ImagePagerCallback) this.fragment.getActivity()).onImageLoaded();
        }
    }
}
