/*
 * Posted to request a layout of a HorizontalListView later, from a queue.
 */
package unnamed;

import com.valnetec.coco.ui.HorizontalListView;

public class HorizontalListViewLayoutRunnable implements Runnable {
	final HorizontalListView listView;

	public HorizontalListViewLayoutRunnable( final HorizontalListView listView ) {
		this.listView = listView;
	}

	@Override
	public void run() {
		this.listView.requestLayout();
	}
}
