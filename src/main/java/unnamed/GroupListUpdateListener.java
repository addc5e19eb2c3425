package unnamed;

import com.valnetec.coco.fragment.TeamGroupOpFragment;

/**
 * The user's group list changed: the team page shows the team again.
 */
public class GroupListUpdateListener implements EventListener {
    final TeamGroupOpFragment fragment;

    public GroupListUpdateListener(TeamGroupOpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.isAdded()) {
            TeamGroupOpFragment.refresh(fragment);
        }
    }
}
