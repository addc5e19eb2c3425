/*
 * Applies a downloaded bitmap as a nine-patch background on the view given to the constructor. It
 * falls back to a drawable resource when the load fails, when no bitmap arrives, or when the
 * bitmap has no nine-patch chunk. ChatMessageBinder.loadBackground creates one listener for each
 * non-empty URL, and ChatMessageBinder.toNinePatchDrawable does the conversion.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class AvatarImageListener implements ImageLoadingListener {

    final View view;
    final int placeholderRes;

    AvatarImageListener(View view, int placeholderRes) {
        this.view = view;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // This writes to the stored view rather than the callback's view argument, so the
        // placeholder always lands on the view passed to the constructor.
        this.view.setBackgroundResource(placeholderRes);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null) {
            Logger2.debug(ChatMessageBinder.TAG, "download .9 bitmap is null");
            this.view.setBackgroundResource(placeholderRes);
            return;
        }
        Drawable ninePatchDrawable = ChatMessageBinder.toNinePatchDrawable(loadedImage, this.view.getContext());
        if (ninePatchDrawable != null) {
            this.view.setBackground(ninePatchDrawable);
        } else {
            Logger2.debug(ChatMessageBinder.TAG, "get .9 drawable is null");
            this.view.setBackgroundResource(placeholderRes);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
