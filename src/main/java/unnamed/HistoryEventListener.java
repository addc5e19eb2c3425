/*
 * Event bus listener for search-history updates: when the event data's index is 0 it tells the
 * controller's history adapter to redraw, and any other index is ignored.
 */
package unnamed;

class HistoryEventListener implements EventListener<EventData2<Integer>> {
    final VoiceTeamSearchController controller;

    HistoryEventListener(VoiceTeamSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(String event, EventData2<Integer> data) {
        onHistoryUpdated(event, data);
    }

    public void onHistoryUpdated(String event, EventData2<Integer> data) {
        if (data.index == 0) {
            controller.historyAdapter.notifyDataSetChanged();
        }
    }
}
