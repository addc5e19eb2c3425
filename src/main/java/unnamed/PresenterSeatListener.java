/*
 * Forwards each seat id list to a SeatUpdateTask run through the presenter's runOnUiThread, so the
 * view update happens there.
 */
package unnamed;

import java.util.List;

class PresenterSeatListener implements IdListCallback {

    final RoomHeadPresenter2 presenter;

    PresenterSeatListener(RoomHeadPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Integer> ids) {
        this.presenter.runOnUiThread(new SeatUpdateTask(this, ids));
    }
}
