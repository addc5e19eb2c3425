/*
 * Binds the banner list into the radio fragment only when the request succeeded with data;
 * failures are dropped without a message.
 */
package unnamed;

import java.util.List;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * The radio tab's banners came: they are shown.
 */
public class BannerDataCallback extends ResultCallback3<List<RoomBanner>> {
    final RadioMainFragment fragment;

    public BannerDataCallback(RadioMainFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<RoomBanner> data) {
        // getActivity() is null once the fragment is detached, so a late answer is ignored.
        if (code == 0 && data != null && fragment.getActivity() != null) {
            RadioMainFragment.bindBannerItemsFor(fragment, data);
        }
    }
}
