/*
 * Runs when the wear dialog is confirmed and sends the holder's actionKey to the adapter's wear
 * request.
 */
package unnamed;

import android.view.View;

class BullfightConfirmListener implements View.OnClickListener {
    final BullfightClickListener owner;
    BullfightConfirmListener(BullfightClickListener who) {
        owner = who;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.loadAchievementData(owner.holder.actionKey);
    }
}
