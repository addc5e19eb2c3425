/*
 * Rebuilds the LinearLayoutListView's item views whenever its adapter reports changed data.
 * Invalidation uses DataSetObserver's empty default.
 */
package unnamed;

import android.database.DataSetObserver;

import com.valnetec.common.ui.widget.LinearLayoutListView;

/** 适配器数据监听 */
public class LinearLayoutListViewDataObserver extends DataSetObserver {

	final LinearLayoutListView listView;
	
	public LinearLayoutListViewDataObserver(LinearLayoutListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		LinearLayoutListView.relayoutItems(listView);
	}
}
