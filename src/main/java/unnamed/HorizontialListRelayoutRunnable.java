/*
 * Runnable whose only action, when run, is to request a new layout pass of the list view.
 */
package unnamed;

import com.valnetec.common.ui.widget.HorizontialListView;

/** 重新布局执行 */
public class HorizontialListRelayoutRunnable implements Runnable {

	final HorizontialListView listView;
	
	public HorizontialListRelayoutRunnable(HorizontialListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		this.listView.requestLayout();
	}
}
