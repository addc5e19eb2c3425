/*
 * Redraws the presenter's seats on every event it receives, ignoring the event name and data.
 */
package unnamed;

class RefreshEventListener2 implements EventListener {

    final RoomHeadPresenter2 presenter;

    RefreshEventListener2(RoomHeadPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        this.presenter.refreshSeats();
    }
}
