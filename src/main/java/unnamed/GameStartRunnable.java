/*
 * Shows the game-start text in the countdown tips window and arranges for that window to close
 * when the tip finishes.
 */
package unnamed;

class GameStartRunnable implements Runnable {

    final GameStartEventListener listener;
    final CharSequence span;

    GameStartRunnable(GameStartEventListener listener, CharSequence span) {
        this.listener=listener;
        this.span=span;
    }

    @Override
    public void run() {
        // 5 * 1000 is 5000 ms; GameStartDismissCallback dismisses the window when the tip reports
        // that it has finished.
        listener.activity.countDownTipsWindow.showTip(listener.activity.headContainer, span, 5 * 1000, new GameStartDismissCallback(this));
    }
}
