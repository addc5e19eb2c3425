/*
 * Passes adapter notifications to the list view. onChanged flags the data as changed under the
 * list's lock; onInvalidated resets the list. Both then request a redraw and a new layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.valnetec.common.ui.widget.HorizontialListView;

/** 适配器数据监听 */
public class HorizontialListDataObserver extends DataSetObserver {

	final HorizontialListView listView;

	public HorizontialListDataObserver(HorizontialListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		// Locks on the list view, the same monitor the gesture listener uses when updating
		// pendingScrollX.
		synchronized(this.listView) {
			HorizontialListView.setDataChanged(this.listView, true);
		}
		this.listView.invalidate();
		this.listView.requestLayout();

	}

	@Override
	public void onInvalidated() {
		HorizontialListView.reset(this.listView);
		this.listView.invalidate();
		this.listView.requestLayout();
	}
}
