/*
 * Sets the owner's notify view to GONE. hideNotify posts this runnable to the view, so it runs on
 * the view's thread.
 */
package unnamed;

import android.view.View;

class HideNotifyRunnable implements Runnable {

    HideNotifyRunnable(BattleNotifyWindow par) {
        owner = par;
    }

    final BattleNotifyWindow owner;

    public void run() {
        owner.notifyView.setVisibility(View.GONE);

    }

}
