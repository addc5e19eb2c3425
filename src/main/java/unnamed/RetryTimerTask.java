/*
 * Fires on the poster's retry timer and, unless the client was canceled, moves the resend onto the
 * client's executor instead of running it on the timer thread.
 */
package unnamed;

import java.util.TimerTask;

class RetryTimerTask extends TimerTask {
	final DataPoster poster;
	
	RetryTimerTask(DataPoster poster) {
		this.poster = poster;
	}
	
	@Override
	public void run() {
		if (!poster.client.canceled) {
			RetryRunnable retryRunnable = new RetryRunnable(this);
			poster.client.executor.execute(retryRunnable);
		}
	}
}
