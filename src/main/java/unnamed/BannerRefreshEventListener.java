/*
 * Accepts two payload shapes: a BannerListResult, read through its data field, or an IndexedValue
 * whose value is cast to a List. Any other payload, a null list or a detached fragment means
 * nothing is bound.
 */
package unnamed;

import java.util.List;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * New banners were announced: the radio tab shows them.
 */
public class BannerRefreshEventListener implements EventListener {
    final RadioMainFragment fragment;

    public BannerRefreshEventListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        List banners = null;
        if (data instanceof BannerListResult) {
            banners = ((BannerListResult) data).data;
        } else if (data instanceof IndexedValue) {
            // The cast throws if value is not a List.
            banners = (List) ((IndexedValue) data).value;
        }
        if (banners != null && fragment.getActivity() != null) {
            RadioMainFragment.bindBannerItemsFor(fragment, banners);
        }
    }
}
