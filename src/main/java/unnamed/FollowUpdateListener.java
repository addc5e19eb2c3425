package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;

/**
 * The followed teams changed: the followed topics are loaded again.
 */
public class FollowUpdateListener implements EventListener<Object> {
    final TTPage2Fragment fragment;

    public FollowUpdateListener(TTPage2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        TTPage2Fragment.requestTopics(fragment);
    }
}
