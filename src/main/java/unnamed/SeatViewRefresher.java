/*
 * Ripple animation tick: advances a frame, invalidates the seat view and reschedules the view's
 * ripple runnable 250 ms later while isRippling() stays true.
 */
package unnamed;

import com.valnetec.common.rooms.widget.SeatView;

public class SeatViewRefresher implements Runnable {

    final SeatView seatView;

    public SeatViewRefresher(SeatView seatView) {
        this.seatView = seatView;
    }

    @Override
    public void run() {
        SeatView.nextRippleFrame(this.seatView);
        this.seatView.invalidate();
        if (this.seatView.isRippling()) {
            // Removing first leaves at most one pending post of that runnable.
            this.seatView.removeCallbacks(SeatView.getRippleRunnable(this.seatView));
            this.seatView.postDelayed(SeatView.getRippleRunnable(this.seatView), 250L);
        }
    }
}
