package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;
import com.valnetec.common.photo.SlidableImageActivity;

import java.util.ArrayList;

/**
 * Banner tap handler that opens a swipeable image viewer over all banner image urls, starting at
 * the tapped position.
 */
public class MyAccountBannerClickListener implements BannerClickListener2 {
	final MyAccountDetailFragment fragment;

	public MyAccountBannerClickListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(RoomBanner banner, int position, View view) {
        ArrayList<String> images = MyAccountDetailFragment.getBannerLayout(this.fragment).getBannerUrls();
        // With no urls the tap does nothing, so the viewer never opens on an empty list.
        if (!images.isEmpty())
            SlidableImageActivity.start(this.fragment.getActivity(), images, position);
	}

}
