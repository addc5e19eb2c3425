/*
 * Shows or hides the fragment's animated banner view from values set at construction by
 * HomePendantCallback. The view is shown only when visible is true and both URLs are non-empty. In
 * that case the image is loaded and a click is wired to the link; any other combination hides the
 * view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;

class RoomBannerRunnable implements Runnable {
    /**
     * owner.owner.fragment reaches the RoomMainFragment two levels up.
     */
    final HomePendantCallback owner;
    final boolean visible;
    final String imageUrl;
    final String linkUrl;
    final boolean useImageLoader;

    RoomBannerRunnable(HomePendantCallback owner, boolean visible, String imageUrl, String linkUrl, boolean useImageLoader) {
        this.owner = owner;
        this.visible = visible;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.useImageLoader = useImageLoader;
    }

    @Override
    public void run() {
        if (this.visible && !TextUtils.isEmpty(this.imageUrl) && !TextUtils.isEmpty(this.linkUrl)) {
            // The view must be visible before the image loads into it.
            RoomMainFragment.getAnimView(this.owner.owner.fragment).setVisibility(View.VISIBLE);
            // True loads through GifEngine and false through ImageLoadHelper's medium image; both
            // get the same resource id as the third argument.
            if (this.useImageLoader) {
                GifEngine.getInstance().display(RoomMainFragment.getAnimView(this.owner.owner.fragment), this.imageUrl, 2131362089);
            } else {
                ImageLoadHelper.displayMediumImage(this.imageUrl, RoomMainFragment.getAnimView(this.owner.owner.fragment), 2131362089);
            }
            // Each run installs a new listener that holds this runnable, so a click uses this
            // run's linkUrl.
            RoomMainFragment.getAnimView(this.owner.owner.fragment).setOnClickListener(new RoomBannerClickListener2(this));
            return;
        }
        // Clearing the listener stops a hidden banner from still handling taps
        // with its old link.
        RoomMainFragment.getAnimView(this.owner.owner.fragment).setVisibility(View.GONE);
        RoomMainFragment.getAnimView(this.owner.owner.fragment).setOnClickListener(null);
    }
}
