/*
 * Runs when the wear dialog is confirmed and sends the holder's actionKey to the adapter's wear
 * request.
 */
package unnamed;

import android.view.View;

class CharmVestConfirmListener implements View.OnClickListener {
    final CharmVestClickListener owner;
    CharmVestConfirmListener(CharmVestClickListener who) {
        owner = who;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.loadAchievementData(owner.holder.actionKey);
    }
}
