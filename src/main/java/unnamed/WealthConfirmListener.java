/*
 * Runs when the wear dialog is confirmed and sends the holder's actionKey to the adapter's wear
 * request.
 */
package unnamed;

import android.view.View;

class WealthConfirmListener implements View.OnClickListener {
    final WealthClickListener owner;
    WealthConfirmListener(WealthClickListener who) {
        owner = who;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.loadAchievementData(owner.holder.actionKey);
    }
}
