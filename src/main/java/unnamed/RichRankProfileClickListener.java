/*
 * Opens the profile of a ranking row's user through the DifferenceActionModule handler, reading
 * the adapter's context at tap time.
 */
package unnamed;

import android.view.View;

class RichRankProfileClickListener implements View.OnClickListener {
    final RichRankAdapter adapter;
    final RankUser item;

    RichRankProfileClickListener(RichRankAdapter adapter, RankUser item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(DifferenceActionModule.class).openUserProfile(adapter.context, item.getUid());
    }
}
