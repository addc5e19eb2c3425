/*
 * Runnable that counts the status view's betAmount down by one per run and shows it as the bet
 * text. It reposts the view's countdown runnable every 1000 ms until the value goes negative, then
 * clears countdownScheduled and shows the drawing text.
 */
package unnamed;

import com.valnetec.common.fruitMachine.FruitStatusView;

public class FruitCountdownTask implements Runnable {

    final FruitStatusView view;

    public FruitCountdownTask(FruitStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.betAmount--;
        // For example, betAmount 1 becomes 0, is still shown and is rescheduled; the next run
        // reaches -1 and stops.
        if (view.betAmount >= 0) {
            FruitStatusView.getTextView(view).setText(
                    String.format("下注%d", view.betAmount));
            view.postDelayed(FruitStatusView.getCountdownRunnable(view), 1000);
        } else {
            view.countdownScheduled = false;
            FruitStatusView.getTextView(view).setText("开奖中");
        }
    }
}
