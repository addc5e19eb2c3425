/*
 * Handles taps on the second avatar of an intimacy ranking row by opening the profile of that
 * row's anchor.
 */
package unnamed;

import android.view.View;

class IntimacyHeadTwoClickListener implements View.OnClickListener {
    final IntimacyRankAdapter adapter;
    final RankUser rankItem;

    IntimacyHeadTwoClickListener(IntimacyRankAdapter adapter, RankUser rankItem) {
        this.adapter = adapter;
        this.rankItem = rankItem;
    }

    @Override
    public void onClick(View v) {
        // Uses the same guards as the first-avatar handler but compares against the anchor uid, so
        // a tap on the viewer's own avatar on either side does nothing.
        if (adapter.context != null && rankItem != null && adapter.selfUid != rankItem.getAnchorUid()) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openUserProfile(
                    adapter.context, rankItem.getAnchorUid());
        }
    }
}
