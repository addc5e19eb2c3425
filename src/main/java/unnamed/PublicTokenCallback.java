/*
 * Handles the reply to a refresh of the public topics list.
 */
package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage3Fragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * The first page of public topics arrived: it replaces the list and ends the refresh.
 */
public class PublicTokenCallback extends ResultCallback3<List<TopicInfo>> {
    final TTPage3Fragment fragment;

    public PublicTokenCallback(TTPage3Fragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> data) {
        PullToRefreshListView listView = TTPage3Fragment.getListView(fragment);
        // The refresh ends on either outcome, with state 5 on success and 6 on failure, before the
        // list changes.
        listView.setRefreshState(code == 0 ? 5 : 6);
        // On failure the list keeps its earlier topics; only success replaces them.
        if (code == 0) {
            TTPage3Fragment.getAdapter(fragment).setTopics(data);
        }
    }
}
