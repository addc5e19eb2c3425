/*
 * Click handler for the close button of the notify window. It posts a NotifyHideRunnable to the
 * view, so the hide runs on the view's thread.
 */
package unnamed;

import android.view.View;

class NotifyCloseListener implements View.OnClickListener {

    NotifyCloseListener(BattleNotifyWindow par) {
        owner = par;
    }

    final BattleNotifyWindow owner;

    public void onClick(View v) {

        owner.notifyView.post(new NotifyHideRunnable(this));
    }

}
