/*
 * Opens the reward dialog for one ranking entry, using its points as the rank, its items as the
 * rewards and its link as the dialog title.
 */
package unnamed;

import android.view.View;

class WolfRankRewardClickListener implements View.OnClickListener {
    final WolfRankAdapter adapter;
    final WolfGameInfo info;

    WolfRankRewardClickListener(WolfRankAdapter adapter, WolfGameInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.showRewardDialog(info.getPoints(), info.getItems(), info.getLink());
    }
}
