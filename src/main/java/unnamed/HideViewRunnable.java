/*
 * Hides the battle window's notify view, if it exists, on the thread that runs the view's posted
 * work.
 */
package unnamed;

import android.view.View;

class HideViewRunnable implements Runnable {
	final HideViewTask task;

	HideViewRunnable(HideViewTask hideViewTask) {
		this.task = hideViewTask;
	}

	@Override
	public void run() {
		if (this.task.host.notifyView != null) {
			this.task.host.notifyView.setVisibility(View.GONE);
		}
	}
}
