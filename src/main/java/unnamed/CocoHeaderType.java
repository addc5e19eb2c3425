package unnamed;

import com.valnetec.common.ui.pull.PullToRefreshListView;

/**
 * A pull-to-refresh header that follows the list's state (1 pull, 2 release, 3 refreshing, 5 done,
 * 6 failed) and is told when the header has scrolled back out of sight.
 */
public interface CocoHeaderType {

    void onStateChanged(PullToRefreshListView view, int state);

    void onReset(PullToRefreshListView view);
}
