/*
 * Runs when the list's scroll animation ends: it updates the header text, starts the refresh
 * animation, then notifies the refresh listener.
 */
package unnamed;

import com.valnetec.coco.ui.RefreshListView;

public class ListViewLoadFinisher implements OnScrollFinishListener {
    final RefreshListView listView;

    public ListViewLoadFinisher(RefreshListView refreshListView) {
        this.listView = refreshListView;
    }

    @Override
    public void onScrollFinished() {
        RefreshListView.updateHeaderText(this.listView);
        RefreshListView.getRefreshAnimation(this.listView).start();
        RefreshListView.getRefreshListener(this.listView).onRefresh();
    }
}
