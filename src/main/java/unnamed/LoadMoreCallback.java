package unnamed;

import java.util.List;
import java.util.Map;

class LoadMoreCallback extends ResultCallback3<Map> {
	final VtFilterResultController owner;

	LoadMoreCallback(VtFilterResultController vtFilterResultController, Object tag) {
		super(tag);
		this.owner = vtFilterResultController;
	}

	@Override
	public void onResult(int code, String msg, Map map) {
		handleLoadMoreResult(code, msg, map);
	}

	/**
	 * Appends the next page. An empty or missing page sets the footer to its end state, and a
	 * failure sets its error state.
	 */
	public void handleLoadMoreResult(int code, String msg, Map map) {
		if (code == 0) {
			this.owner.pageInfo = MessageUtil.getMap(map, (Object) "svrdata");
			List list = MessageUtil.getList(map, "roomlist");
			// The size is logged before the null check, so a missing list is logged as null and
			// then handled by the branch below.
			Logger2.info("VTFilterResultController", "上拉翻页返回的数据列表大小size:" + (list == null ? "null" : String.valueOf(list.size())));
			if (list == null || list.size() == 0) {
				this.owner.listView.setLoadMoreState(8);
				return;
			}
			this.owner.listView.setLoadMoreState(7);
			this.owner.items.addAll(list);
			this.owner.adapter.notifyDataSetChanged();
			return;
		}
		Logger2.error("VTFilterResultController", "翻页加载时失败,原因:" + msg);
		this.owner.listView.setLoadMoreState(9);
	}
}
