package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;

/**
 * Pulling the followed topics reloads them from the first page.
 */
public class TopicRefreshListener implements RefreshListener6 {
    final TTPage2Fragment fragment;

    public TopicRefreshListener(TTPage2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TTPage2Fragment.requestTopics(fragment);
    }
}
