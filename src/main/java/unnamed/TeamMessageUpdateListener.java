/*
 * Applies team message list events to the page's adapter. Codes 0 and 2 replace the list and then
 * scroll; codes 3 and 4 only replace it; any other code is ignored.
 */
package unnamed;

import java.util.List;

class TeamMessageUpdateListener implements EventListener {

    final TeamMessageListPage owner;

    TeamMessageUpdateListener(TeamMessageListPage teamMessageListPage) {
        this.owner = teamMessageListPage;
    }

    @Override
    public void onEvent(String eventType, Object event) {
        handleUpdate(eventType, (VoiceTeamMessageListEvent) event);
    }

    public void handleUpdate(String eventType, VoiceTeamMessageListEvent event) {
        switch (event.code) {
            case 0:
            case 2:
                owner.adapter.setConversations((List) event.data);
                // Using the row count as the position aims at the end of the list, so the newest
                // entries come into view.
                owner.listView.setSelection(owner.adapter.getCount());
                break;
            case 3:
            case 4:
                owner.adapter.setConversations((List) event.data);
                break;
        }
    }
}
