package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;

/**
 * My role in a team changed: the followed topics are loaded again.
 */
public class RoleChangeListener implements EventListener<Object> {
    final TTPage2Fragment fragment;

    public RoleChangeListener(TTPage2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        TTPage2Fragment.requestTopics(fragment);
    }
}
