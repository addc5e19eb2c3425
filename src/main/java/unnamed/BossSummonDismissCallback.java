/*
 * Runs when a boss summon count-down tip finishes, and closes the shared tips window only when it
 * still shows the same text.
 */
package unnamed;

class BossSummonDismissCallback implements TipFinishListener {
    final BossSummonToastRunnable runnable;

    BossSummonDismissCallback(BossSummonToastRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onFinish() {
        // Comparing text hashes keeps a newer tip, shown after this one, from being dismissed by
        // this older callback.
        if (this.runnable.listener.activity.countDownTipsWindow != null && this.runnable.listener.activity.countDownTipsWindow.isShowing() && this.runnable.listener.activity.countDownTipsWindow.getTextHash() == this.runnable.textHash) {
            this.runnable.listener.activity.countDownTipsWindow.dismiss();
        }
    }
}
