/*
 * Shows the game result when a vote count event arrives. It combines the model's getWinner value,
 * the result list and the local seat position with the event's count.
 */
package unnamed;

import java.util.List;

class WolfVoteCountListener implements EventListener {
    final WolfPresenterImpl presenter;

    WolfVoteCountListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        handleVoteCount(event, (Integer) data);
    }

    public void handleVoteCount(String event, Integer optionCount) {
        int votedCount = presenter.gameModel.getWinner();
        List<WolfResultInfo> results = presenter.gameModel.getGameResults();
        // Nothing is shown until getWinner returns a positive value and a result list exists.
        if (votedCount > 0 && results != null) {
            presenter.view.showResult(votedCount, results, presenter.gameModel.getMySeatPosition(), optionCount.intValue());
        }
    }
}
