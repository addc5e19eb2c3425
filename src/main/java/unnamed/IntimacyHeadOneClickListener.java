/*
 * Handles taps on the first avatar of an intimacy ranking row by opening the profile of that row's
 * user.
 */
package unnamed;

import android.view.View;

class IntimacyHeadOneClickListener implements View.OnClickListener {
    final IntimacyRankAdapter adapter;
    final RankUser rankItem;

    IntimacyHeadOneClickListener(IntimacyRankAdapter adapter, RankUser rankItem) {
        this.adapter = adapter;
        this.rankItem = rankItem;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when there is no context or row, or when the row's user is the viewer,
        // whose uid the adapter read at construction.
        if (adapter.context != null && rankItem != null && adapter.selfUid != rankItem.getUid()) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openUserProfile(
                    adapter.context, rankItem.getUid());
        }
    }
}
