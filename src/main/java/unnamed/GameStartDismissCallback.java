/*
 * Closes the countdown tips window when the game-start tip reports that it has finished.
 */
package unnamed;

class GameStartDismissCallback implements TipFinishListener {

    final GameStartRunnable runnable;

    GameStartDismissCallback(GameStartRunnable runnable) {
        this.runnable=runnable;
    }

    @Override
    public void onFinish() {
        // The window is dismissed only if it exists and is still showing.
        if (runnable.listener.activity.countDownTipsWindow != null) {
            if (runnable.listener.activity.countDownTipsWindow.isShowing()) {
                runnable.listener.activity.countDownTipsWindow.dismiss();
            }
        }
    }
}
