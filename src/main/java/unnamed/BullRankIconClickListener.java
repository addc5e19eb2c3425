/*
 * Handles a click on a ranked user's icon by opening that user's contact detail through the
 * navigator module, using the fragment's current activity and the uid of the item captured at
 * construction.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.BullRankFragment;

public class BullRankIconClickListener implements View.OnClickListener {
    final BullRankFragment fragment;
    final RankUser rankItem;

    public BullRankIconClickListener(BullRankFragment fragment, RankUser rankItem) {
        this.fragment = fragment;
        this.rankItem = rankItem;
    }

    public void onClick(View view) {
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(this.fragment.getActivity(), this.rankItem.getUid());
    }
}
