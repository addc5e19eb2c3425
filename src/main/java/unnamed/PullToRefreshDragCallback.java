/*
 * ViewDragHelper callback for a pull-to-refresh layout, in which only the content layout can be
 * captured, and its vertical drag is capped at the target offset. During a drag, crossing the
 * settle offset sets the refreshing flag and moves the state between 1 and 2. On release, a
 * refreshing layout triggers its refresh; otherwise the layout scrolls back to 0 and its state
 * resets to 0.
 */
package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.valnetec.coco.ui.PullToRefreshLayout;

public class PullToRefreshDragCallback extends ViewDragHelper.Callback {
    final PullToRefreshLayout pullLayout;

    public PullToRefreshDragCallback(PullToRefreshLayout pullRefreshLayout) {
        this.pullLayout = pullRefreshLayout;
    }

    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Each position change stores the new top as the offset and requests a layout so the
        // offset is applied.
        PullToRefreshLayout.setOffsetY(this.pullLayout, (float)top);
        this.pullLayout.requestLayout();
    }

    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if(PullToRefreshLayout.isRefreshingOf(this.pullLayout)) {
            PullToRefreshLayout.triggerRefreshOf(this.pullLayout);
        } else {
            PullToRefreshLayout.scrollToOffset(this.pullLayout, 0);
            PullToRefreshLayout.setRefreshStateOf(this.pullLayout, 0);
        }

        PullToRefreshLayout layout = this.pullLayout;
        int left = this.pullLayout.getLeft();
        int top = this.pullLayout.getTop();
        int right = this.pullLayout.getRight();
        int bottom = this.pullLayout.getBottom();
        layout.invalidate(left, top, right, bottom);
    }

    public int getViewVerticalDragRange(View child) {
        return PullToRefreshLayout.getTargetOffset(this.pullLayout);
    }

    public boolean tryCaptureView(View child, int pointerId) {
        return child == PullToRefreshLayout.getContentLayout(this.pullLayout);
    }

    public int clampViewPositionVertical(View child, int top, int dy) {
        // Past the settle offset state 1 becomes 2, and below it 2 becomes 1; any other state is
        // left as it is.
        if(top >= PullToRefreshLayout.getSettleOffset(this.pullLayout)) {
            PullToRefreshLayout.setRefreshing(this.pullLayout, true);
            if(PullToRefreshLayout.getRefreshState(this.pullLayout) == 1) {
                PullToRefreshLayout.setRefreshStateOf(this.pullLayout, 2);
            }
        } else {
            PullToRefreshLayout.setRefreshing(this.pullLayout, false);
            if(PullToRefreshLayout.getRefreshState(this.pullLayout) == 2) {
                PullToRefreshLayout.setRefreshStateOf(this.pullLayout, 1);
            }
        }

        // With a target offset of 300, for example, a drag to top 420 is held at 300, while top
        // 120 passes through unchanged.
        return top > PullToRefreshLayout.getTargetOffset(this.pullLayout)?PullToRefreshLayout.getTargetOffset(this.pullLayout):top;
    }
}
