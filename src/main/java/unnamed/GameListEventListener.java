/*
 * Event listener that stores a GroupEvent's data as the team fragment's selected game and then
 * reloads the fragment's game list.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

public class GameListEventListener implements EventListener {
    final CreateVoiceTeamFragment1 fragment;

    public GameListEventListener(CreateVoiceTeamFragment1 fragment) {
        this.fragment = fragment;
    }

    public void onEvent(String event, Object args) {
        // args must be a GroupEvent whose data is a GameInfo, or the casts throw
        // ClassCastException; the event name plays no part.
        GroupEvent groupActionEventData = (GroupEvent) args;
        handleGameInfo(event,
                groupActionEventData);
    }

    public void handleGameInfo(String event, GroupEvent eventData) {
        CreateVoiceTeamFragment1.setGame(this.fragment, (GameInfo) eventData.data);
        CreateVoiceTeamFragment1.loadGameList(this.fragment);
    }
}
