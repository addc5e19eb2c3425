/*
 * After the list's first layout, removes itself and sets PullToRefreshLayout's target offset to a
 * third of the list height.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.valnetec.coco.ui.PullToRefreshLayout;

public class PullToRefreshCenterListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshLayout layout;

	public PullToRefreshCenterListener( final PullToRefreshLayout layout ) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		// Removing itself first makes this run once. The Jelly Bean method name replaced the older
		// one, so each API level gets the call it has.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			this.layout.listView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
		else
			this.layout.listView.getViewTreeObserver().removeGlobalOnLayoutListener( this );

		// E.g. a list 900 pixels high gives a target offset of 300.
		PullToRefreshLayout.setTargetOffset( this.layout, (this.layout.listView.getHeight() / 3) );
	}
}
