/*
 * Posted to the head container; shows the summon text in the count-down tips window, anchored
 * there, for durationMs, with a dismiss callback carrying textHash.
 */
package unnamed;

class BossSummonToastRunnable implements Runnable {
    final CharSequence text;
    final long durationMs;
    final int textHash;
    final BossSummonListener listener;

    BossSummonToastRunnable(BossSummonListener listener, CharSequence toastMessage, long durationMs, int hashCode) {
        this.listener = listener;
        this.text = toastMessage;
        this.durationMs = durationMs;
        this.textHash = hashCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        // countDownTipsWindow is used without a null check, so it must exist by the time this
        // runs.
        this.listener.activity.countDownTipsWindow.showTip(this.listener.activity.headContainer, this.text, this.durationMs, new BossSummonDismissCallback(this));
    }
}
