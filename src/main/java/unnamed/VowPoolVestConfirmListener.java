/*
 * Runs when the wear dialog is confirmed and sends the holder's actionKey to the adapter's wear
 * request, which goes through UserManager.
 */
package unnamed;

import android.view.View;

class VowPoolVestConfirmListener implements View.OnClickListener {
    final VowPoolVestClickListener owner;
    VowPoolVestConfirmListener(VowPoolVestClickListener who) {
        owner = who;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.loadAchievementData(owner.holder.actionKey);
    }
}
