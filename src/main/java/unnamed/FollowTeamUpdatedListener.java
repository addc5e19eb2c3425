package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage1Fragment;

/**
 * The followed teams changed: the forum home's first page is loaded again.
 */
public class FollowTeamUpdatedListener implements EventListener<Object> {
    final TTPage1Fragment fragment;

    public FollowTeamUpdatedListener(TTPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        TTPage1Fragment.requestRefresh(fragment);
    }
}
