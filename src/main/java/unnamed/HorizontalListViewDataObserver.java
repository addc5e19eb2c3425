/*
 * Marks the HorizontalListView as changed, or resets it when data is invalidated, then redraws and
 * re-lays it out so it rebuilds its children.
 */
package unnamed;

import android.database.DataSetObserver;

import com.valnetec.coco.ui.HorizontalListView;

public class HorizontalListViewDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	public HorizontalListViewDataObserver( final HorizontalListView listView ) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		// Same lock as the scroll updates in HorizontalGestureListener.
		synchronized( this.listView ) {
			HorizontalListView.setDataChanged( this.listView, true );
		}
		this.listView.invalidate();
		this.listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		HorizontalListView.resetList( this.listView );
		this.listView.invalidate();
		this.listView.requestLayout();
	}
}
