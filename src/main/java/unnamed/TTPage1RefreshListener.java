package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage1Fragment;

/**
 * Pulling the forum home's first page reloads it from page 1.
 */
public class TTPage1RefreshListener implements RefreshListener6 {
    final TTPage1Fragment fragment;

    public TTPage1RefreshListener(TTPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TTPage1Fragment.requestRefresh(fragment);
    }
}
