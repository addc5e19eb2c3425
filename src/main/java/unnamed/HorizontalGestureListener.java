/*
 * Turns gestures on a HorizontalListView into scrolling and item callbacks. Scrolls add to the
 * view's pendingScrollX under its lock and request a layout to apply them. Taps and long presses
 * find the child under the touch and report its adapter position.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.ui.HorizontalListView;

public class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;

	public HorizontalGestureListener( final HorizontalListView listView ) {
		this.listView = listView;
	}

	@Override
	public boolean onDown( final MotionEvent e ) {
		return this.listView.handleDown( e );
	}

	@Override
	public boolean onFling( final MotionEvent e1, final MotionEvent e2, final float velocityX,
							final float velocityY ) {
		return this.listView.handleFling( e1, e2, velocityX, velocityY );
	}

	@Override
	public boolean onScroll( final MotionEvent e1, final MotionEvent e2, final float distanceX,
							 final float distanceY ) {
		// Locks on the list view, the same monitor HorizontalListViewDataObserver uses, so the
		// scroll total and the data flag are not updated at once.
		synchronized( this.listView ) {
			this.listView.pendingScrollX += (int)distanceX;
		}
		this.listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed( final MotionEvent e ) {
		// Only the first child that contains the tap is reported.
		for (int it = 0; it < this.listView.getChildCount(); it++) {
			final View child = this.listView.getChildAt(it);
			if (!this.isPointInView(e, child))
				continue;

			if (HorizontalListView.getItemClickListener(this.listView) != null)
				HorizontalListView.getItemClickListener( this.listView ).onItemClick( this.listView, child,
					HorizontalListView.getLeftViewIndex( this.listView ) + 1 + it,
					this.listView.adapter.getItemId( HorizontalListView.getLeftViewIndex( this.listView ) + 1 + it ) );

			if (HorizontalListView.getItemSelectedListener(this.listView) != null)
				HorizontalListView.getItemSelectedListener( this.listView ).onItemSelected( this.listView, child,
					HorizontalListView.getLeftViewIndex( this.listView ) + 1 + it,
					this.listView.adapter.getItemId( HorizontalListView.getLeftViewIndex( this.listView ) + 1 + it ) );

			break;
		}

		// Consumed even when no child was hit.
		return true;
	}

	@Override
	public void onLongPress( final MotionEvent e ) {
		final int childCount = this.listView.getChildCount();

		for (int it = 0; it < childCount; it++) {
			final View child = this.listView.getChildAt(it);
			if (!this.isPointInView(e, child))
				continue;

			if (HorizontalListView.getItemLongClickListener(this.listView) != null)
				HorizontalListView.getItemLongClickListener( this.listView ).onItemLongClick( this.listView, child,
					HorizontalListView.getLeftViewIndex( this.listView ) + 1 + it,
					this.listView.adapter.getItemId( it + (HorizontalListView.getLeftViewIndex( this.listView ) + 1) ) );

			break;
		}
	}

	/**
	 * Compares screen positions on both sides, because getRawX and getRawY are screen coordinates
	 * too.
	 */
	private boolean isPointInView( final MotionEvent ev, final View view ) {
		final Rect rect = new Rect();
		final int[] coords = new int[2];
		view.getLocationOnScreen(coords);

		final int left = coords[0];
		final int right = left + view.getWidth();
		final int top = coords[1];
		final int bottom = top + view.getHeight();

		rect.set(left, top, right, bottom);
		return rect.contains((int)ev.getRawX(), (int)ev.getRawY());
	}
}
