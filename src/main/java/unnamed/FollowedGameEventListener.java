/*
 * Event listener for MyFollowedGameFragment that ignores the event type and data and, on any
 * event, reloads the game list and then refreshes the list view.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class FollowedGameEventListener implements EventListener {

    final MyFollowedGameFragment fragment;

    public FollowedGameEventListener(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onEvent(String type, Object data) {
        fragment.refreshGameList();
        fragment.refreshListViewFor();
    }
}
