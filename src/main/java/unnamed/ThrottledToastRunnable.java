/*
 * Carries a text and an interval to the main thread, where it runs showToastIfIntervalPassed for
 * showToastThrottled calls made from other threads.
 */
package unnamed;

final class ThrottledToastRunnable implements Runnable {
    private final String text;
    private final long timeInMs;

    ThrottledToastRunnable(String text, long timeInMs) {
        this.text = text;
        this.timeInMs = timeInMs;
    }

    @Override
    public void run() {
        ToastDialogUtil.showToastIfIntervalPassed(text, timeInMs);
    }
}
