/*
 * Refreshes the speaking state and the status line when the speaking turn moves. It uses the turn
 * order from the event, plus the round, countdown and phase from the game model.
 */
package unnamed;

class WolfSpeakingListener implements EventListener {
    final WolfPresenterImpl presenter;

    WolfSpeakingListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        handleSpeakingTurn(event, (Integer) data);
    }

    public void handleSpeakingTurn(String event, Integer order) {
        // Order is zero-based: order 2 shows seat [3], while order -1 gives 0 and the generic
        // text.
        int seatNumber = order.intValue() + 1;
        String statusText = seatNumber > 0 ? "[" + seatNumber + "]号正在发言" : "玩家正在发言";
        // The local player is speaking when the order equals their seat position.
        presenter.view.setSpeaking(seatNumber == presenter.gameModel.getMySeatPosition() + 1, presenter.isActionDisabled());
        presenter.view.updateStatus(presenter.gameModel.getRound(), presenter.gameModel.getCountdown(), statusText, presenter.gameModel.getPhase());
        presenter.view.updateSpeakingPlayer(presenter.gameModel.getSpeakIndex());
    }
}
