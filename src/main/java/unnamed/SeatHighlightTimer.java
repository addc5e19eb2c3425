/*
 * Self-reposting runnable that cycles VowPoolPresenter's highlight index through a list of seat
 * indexes and redraws the occupied seats on each tick; reset stops the cycle and redraws every
 * seat without a highlight.
 */
package unnamed;

import java.util.List;

// Moves the highlight across the given seats every 200 ms until reset.
class SeatHighlightTimer implements Runnable {
    final VowPoolPresenter presenter;
    private final int[] seatIds;
    /**
     * -1 means stopped; it starts at 0 only when at least two seat indexes are given, so one seat
     * or none never animates.
     */
    private int step;

    public SeatHighlightTimer(VowPoolPresenter vowPoolPresenter, int[] iArr) {
        this.presenter = vowPoolPresenter;
        this.step = -1;
        this.seatIds = iArr;
        if (iArr != null && iArr.length > 1) {
            this.step = 0;
        }
    }

    @Override
    public void run() {
        if (this.step >= 0) {
            // With seats {2, 5}, steps 0, 1 and 2 highlight seats 2, 5 and 2.
            int selectId = this.step % this.seatIds.length;
            this.presenter.highlightIndex = this.seatIds[selectId];
            List<SeatInfo> seatList = this.presenter.getSeatList();
            // Redraws only when the room lists more than one seat, and skips empty seats whose uid
            // is not above 0.
            if (seatList != null && seatList.size() > 1) {
                int userId = this.presenter.getUserId();
                for (int i = 0; i < seatList.size(); i++) {
                    SeatInfo seat = seatList.get(i);
                    if (seat != null && seat.uid > 0) {
                        this.presenter.poolView.updateSeat(this.presenter.getRoomInfo2(), seat, userId, i, this.presenter.getTypeStates());
                    }
                }
            }
            this.step++;
            // Reposting keeps the cycle running; reset sets step to -1, so the next run does
            // nothing and does not repost.
            this.presenter.postTaskDelayed(this, 200);
        }
    }

    public void start() {
        run();
    }

    public void reset() {
        this.step = -1;
        this.presenter.highlightIndex = -1;
        List<SeatInfo> seatList = this.presenter.getSeatList();
        for (int i = 0; seatList != null && i < seatList.size(); i++) {
            this.presenter.poolView.updateSeat(this.presenter.getRoomInfo2(), seatList.get(i), this.presenter.getUserId(), i, this.presenter.getTypeStates());
        }
    }
}
