/*
 * Runs on the UI thread with a seat id list and passes it, together with the presenter's current
 * room settings and seat list, to the view's updateSeatOrder.
 */
package unnamed;

import java.util.List;

class SeatUpdateTask implements Runnable {

    final List seats;
    final PresenterSeatListener listener;

    SeatUpdateTask(PresenterSeatListener listener, List seats) {
        this.listener = listener;
        this.seats = seats;
    }

    @Override
    public void run() {
        this.listener.presenter.view.updateSeatOrder(this.seats, this.listener.presenter.getRoomInfo2(), this.listener.presenter.getSeatList());
    }
}
