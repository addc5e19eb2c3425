/*
 * Timer task that, when due, posts the hide step to the notify view, since views must be changed
 * on the UI thread.
 */
package unnamed;

import java.util.TimerTask;

class HideViewTask extends TimerTask {
	final BattleNotifyWindow host;

	HideViewTask(BattleNotifyWindow battleNotifyWindow) {
		this.host = battleNotifyWindow;
	}

	@Override
	public void run() {
		this.host.notifyView.post(new HideViewRunnable(this));
	}
}
