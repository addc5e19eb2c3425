package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage3Fragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * A page of public topics arrived: page 1 replaces the list, later pages add to it; a page under
 * 20 ends the paging.
 */
public class PublicTokenPageCallback extends ResultCallback3<List<TopicInfo>> {
    final TTPage3Fragment fragment;

    public PublicTokenPageCallback(TTPage3Fragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> data) {
        PullToRefreshListView listView = TTPage3Fragment.getListView(fragment);
        if (code != 0 || data == null) {
            listView.setLoadMoreState(9);
            return;
        }
        if (TTPage3Fragment.getPage(fragment) <= 1) {
            TTPage3Fragment.getAdapter(fragment).setTopics(data);
        } else {
            TTPage3Fragment.getAdapter(fragment).addTopics(data);
        }
        listView.setCanLoadMore(data.size() >= 20);
        listView.setLoadMoreState(data.size() >= 20 ? 7 : 8);
    }
}
