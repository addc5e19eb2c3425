/*
 * Opens a swipeable full-screen image viewer over the contact page's banner images, starting at
 * the tapped position.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.photo.SlidableImageActivity;

import java.util.ArrayList;

public class BannerClickListener implements BannerClickListener2 {
    final ContactDetailFragment fragment;

    public BannerClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RoomBanner roomBanner, int i, View view) {
        ArrayList bannerUrls = ContactDetailFragment.getBannerLayout(this.fragment).getBannerUrls();
        // With no banner URLs the click does nothing, so the viewer is never opened on an empty
        // list.
        if (!bannerUrls.isEmpty()) {
            SlidableImageActivity.start(this.fragment.getActivity(), bannerUrls, i);
        }
    }
}
