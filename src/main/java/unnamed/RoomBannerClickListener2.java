/*
 * Click handler for the banner view set up by RoomBannerRunnable. While the room fragment is still
 * added, it passes the activity and the runnable's linkUrl to the NavigatorModule handler.
 */
package unnamed;

import android.view.View;

class RoomBannerClickListener2 implements View.OnClickListener {
    final RoomBannerRunnable parent;

    RoomBannerClickListener2(RoomBannerRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (this.parent.owner.owner.fragment.isAdded()) {
            DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(this.parent.owner.owner.fragment.getActivity(), this.parent.linkUrl);
        }
    }
}
