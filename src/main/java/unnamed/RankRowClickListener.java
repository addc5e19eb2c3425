/*
 * Opens the contact detail screen for the user of a room ranking row, using the adapter's context
 * as it is at tap time.
 */
package unnamed;

import android.view.View;

class RankRowClickListener implements View.OnClickListener {
    final RoomRankAdapter adapter;
    final RankUser item;

    RankRowClickListener(RoomRankAdapter adapter, RankUser item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(adapter.context, item.getUid());
    }
}
