/*
 * Handles the reply to a first-page or refresh request. On success it replaces the controller's
 * items with the returned room list, saves the reply's paging data for later load-more requests,
 * sets whether load-more stays on, and switches between the list and the empty hint. On failure it
 * logs the message and ends the refresh in a failure state.
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;
import java.util.Map;

class RoomsCallback extends ResultCallback3<Map> {
	final VtFilterResultController owner;

	RoomsCallback(VtFilterResultController vtFilterResultController, Object tag) {
		super(tag);
		this.owner = vtFilterResultController;
	}

	@Override
	public void onResult(int code, String msg, Map map) {
		handleResult(code, msg, map);
	}

	public void handleResult(int code, String msg, Map map) {
		if (code == 0) {
			Analytics.onEvent(CocoCoreApplication.getAppContext(), "113");
			this.owner.listView.finishLoadMore(5);
			// Saved so the next load-more request continues from this page.
			this.owner.pageInfo = MessageUtil.getMap(map, (Object) "svrdata");
			this.owner.items.clear();
			List list = MessageUtil.getList(map, "roomlist");
			int size = list.size();
			Logger2.info("VTFilterResultController", "下拉刷新返回的数据列表大小size:" + size);
			this.owner.items.addAll(list);
			this.owner.adapter.notifyDataSetChanged();
			if (this.owner.filterType == 1) {
				// For type 1, fewer rows than the page size of 10 means no further page: 7 rooms
				// turn load-more off, 10 keep it on.
				if (list.size() < 10) {
					this.owner.listView.setCanLoadMore(false);
				} else {
					this.owner.listView.setCanLoadMore(true);
				}
			} else if (this.owner.filterType == 0) {
				// Type 0 results never load a further page.
				this.owner.listView.setCanLoadMore(false);
			}
			// An empty first page hides the list and shows the empty hint instead.
			if (size == 0) {
				this.owner.listView.setVisibility(View.GONE);
				this.owner.emptyView.setVisibility(View.VISIBLE);
				return;
			}
			this.owner.listView.setVisibility(View.VISIBLE);
			this.owner.emptyView.setVisibility(View.GONE);
			return;
		}
		Logger2.error("VTFilterResultController", "下拉刷新页面时失败,原因:" + msg);
		this.owner.listView.finishLoadMore(6);
	}
}
