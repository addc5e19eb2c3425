/*
 * Forwards a turn change to presenter.showSeatAction with the seat position; null data fails on
 * unboxing.
 */
package unnamed;

class WolfTurnListener implements EventListener {
    final WolfPresenterImpl presenter;

    WolfTurnListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        handleTurnChanged(event, (Integer) data);
    }

    public void handleTurnChanged(String event, Integer position) {
        presenter.showSeatAction(position.intValue());
    }
}
