/*
 * Hides the notify window's view by setting it to GONE. It reaches the window through the close
 * listener that posted it.
 */
package unnamed;

import android.view.View;

class NotifyHideRunnable implements Runnable {

    NotifyHideRunnable(NotifyCloseListener par) {
        listener = par;
    }

    final NotifyCloseListener listener;

    public void run() {
        listener.owner.notifyView.setVisibility(View.GONE);

    }

}
