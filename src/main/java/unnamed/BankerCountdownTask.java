/*
 * start resets the step and the flag and posts the task; without a handler nothing runs. Each run
 * lights one seat and reposts itself after STEP until STEPS runs are done, then clears every
 * highlight. cancel clears at once, and a run already posted returns without reposting.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.valnetec.common.room.widget.BullFightSeatPanel;

/**
 * While the banker is grabbed (status 99), runs the highlight round the candidate seats: one
 * seat lit at a time, moving every 150 ms, for 2 seconds.
 */
public class BankerCountdownTask implements Runnable {
    private static final long STEP = 150;
    /**
     * 13 steps of 150 ms make 1950 ms, about the 2 seconds of the round.
     */
    private static final int STEPS = 13;

    final BullFightSeatPanel panel;
    final int[] seats;
    final Handler handler;
    private int step;
    private boolean cancelled;

    public BankerCountdownTask(BullFightSeatPanel panel, int[] seats, Handler handler) {
        this.panel = panel;
        this.seats = seats;
        this.handler = handler;
    }

    public void start() {
        step = 0;
        cancelled = false;
        if (handler != null) {
            handler.post(this);
        }
    }

    public void cancel() {
        cancelled = true;
        highlight(-1);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (step >= STEPS) {
            highlight(-1);
            return;
        }
        // seats holds child indexes of the seat list and must not be empty; step modulo its length
        // cycles them, e.g. with 4 seats step 5 lights seats[1].
        highlight(seats[step % seats.length]);
        step++;
        handler.postDelayed(this, STEP);
    }

    private void highlight(int seat) {
        for (int i = 0; i < panel.getSeatListView().getChildCount(); i++) {
            View child = panel.getSeatListView().getChildAt(i);
            // Every child is set, so only the matching index stays selected; -1 matches none and
            // clears them all.
            child.setSelected(i == seat);
        }
    }
}
