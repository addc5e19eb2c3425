/*
 * Once the header is laid out, removes itself and derives PullToRefreshLayout's offsets from the
 * header height. Top padding and a scroll then place the header just above the visible area.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.valnetec.coco.ui.PullToRefreshLayout;

public class PullToRefreshInitListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshLayout layout;

	public PullToRefreshInitListener( final PullToRefreshLayout layout ) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		// Removing itself makes this run only once; the branch picks the method name the API level
		// provides.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			PullToRefreshLayout.getHeaderView( this.layout ).getViewTreeObserver()
					.removeOnGlobalLayoutListener( this );
		else
			PullToRefreshLayout.getHeaderView( this.layout ).getViewTreeObserver()
					.removeGlobalOnLayoutListener( this );

		// E.g. a 120-pixel header gives a settle offset of 130 and a pull offset of -120.
		PullToRefreshLayout.setSettleOffset( this.layout,
				PullToRefreshLayout.getHeaderView(this.layout).getHeight() + 10 );
		PullToRefreshLayout.setPullOffset( this.layout,
				-PullToRefreshLayout.getHeaderView(this.layout).getHeight() );
		// A negative top padding moves the content, header included, up by the header height; the
		// bottom padding comes from the header offset.
		this.layout.setPadding( this.layout.getPaddingLeft(), PullToRefreshLayout.getPullOffset(this.layout),
				this.layout.getPaddingRight(), PullToRefreshLayout.getHeaderOffset(this.layout) );
		// Scrolls by the header height, e.g. 120, since the pull offset is negative.
		this.layout.scrollBy( 0, -PullToRefreshLayout.getPullOffset(this.layout) );
	}
}
