/*
 * Refreshes every gift grid on the shelf when an event arrives, ignoring the event's type and
 * data.
 */
package unnamed;

import android.widget.GridView;

import com.valnetec.common.gift.GiftShelfFragment;

public class GiftShelfEventListener implements EventListener {
    final GiftShelfFragment fragment;

    public GiftShelfEventListener(GiftShelfFragment giftShelfFragment) {
        this.fragment = giftShelfFragment;
    }

    public void onEvent(String type, Object data) {
        if (this.fragment.gridViews != null) {
            // Each grid's adapter is cast to `GiftGridAdapter2`, so a grid with any other adapter
            // throws. A null `gridViews` array skips the refresh.
            for (GridView adapter : this.fragment.gridViews) {
                ((GiftGridAdapter2) adapter.getAdapter()).notifyDataSetChanged();
            }
        }
    }
}
