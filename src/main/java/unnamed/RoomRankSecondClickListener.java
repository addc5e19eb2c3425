/*
 * Opens the contact detail of one RankUser by uid through the NavigatorModule handler, using the
 * fragment's activity as the context.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RoomRankFragment;

public class RoomRankSecondClickListener implements android.view.View.OnClickListener {
    final RoomRankFragment fragment;
    final RankUser item;

    public RoomRankSecondClickListener(final RoomRankFragment fragment, final RankUser item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(this.fragment.getActivity(), this.item.getUid());
    }
}
