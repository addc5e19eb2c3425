package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.valnetec.coco.fragment.SlidableImageFragment;

/**
 * Image-load listener for a full-size image. It switches between progress bar, thumbnail and zoom
 * view, and keeps the started and finished flags current.
 */
public class SlidableImageLoadListener extends ImageLoadListener2 {
    final SlidableImageFragment fragment;

    public SlidableImageLoadListener(SlidableImageFragment slidableImageFragment) {
        this.fragment = slidableImageFragment;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
        SlidableImageFragment.getProgressBar(this.fragment).setVisibility(0);
        Logger2.info(SlidableImageFragment.getImageUrl(this.fragment), "开始加载图片,," + "curPos" + ":" + SlidableImageFragment.getPosition(this.fragment));
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        // The started flag is cleared on failure so a later attempt can begin again. The thumbnail
        // stays as a fallback.
        SlidableImageFragment.getLoadStartedFlag(this.fragment).set(false);
        SlidableImageFragment.getProgressBar(this.fragment).setVisibility(8);
        Logger2.error(SlidableImageFragment.getImageKey(this.fragment), "加载大图失败,curPos:" + SlidableImageFragment.getPosition(this.fragment));
        SlidableImageFragment.getThumbnailView(this.fragment).setVisibility(0);
        ToastDialogUtil.showToast("下载失败");
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // The finished flag is set only on success. That lets the fragment tell a completed load
        // from a failed one.
        SlidableImageFragment.getLoadStartedFlag(this.fragment).set(false);
        SlidableImageFragment.getLoadFinishedFlag(this.fragment).set(true);
        SlidableImageFragment.getProgressBar(this.fragment).setVisibility(8);
        SlidableImageFragment.getThumbnailView(this.fragment).setVisibility(8);
        // The bitmap is taken from the zoom view's drawable, not from the bitmap parameter. This
        // assumes the view holds a BitmapDrawable at this point, or the cast fails.
        SlidableImageFragment.setLoadedBitmap(this.fragment, ((BitmapDrawable) SlidableImageFragment.getZoomImageView(this.fragment).getDrawable()).getBitmap());
        Logger2.info(SlidableImageFragment.getImageName(this.fragment), "完成加载大图,curPos:" + SlidableImageFragment.getPosition(this.fragment));
        // The host activity may be gone by the time the load finishes. When present, it must
        // implement ImagePagerCallback or the cast fails.
        if (this.fragment.getActivity() != null) {
            ((ImagePagerCallback) this.fragment.getActivity()).onImageLoaded();
        }
    }
}
