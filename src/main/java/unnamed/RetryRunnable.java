/*
 * Runnable that performs the resend for a retry timer task's poster, calling postData with the
 * retry flag set.
 */
package unnamed;

class RetryRunnable implements Runnable {
	final RetryTimerTask task;
	
	RetryRunnable(RetryTimerTask t) {
		task = t;
	}
	
	@Override
	public void run() {
		SpeechLog.logV("let's retry, mTriedCount: " + task.poster.triedCount);
		task.poster.postData(true);
	}
}
