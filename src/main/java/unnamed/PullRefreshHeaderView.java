package unnamed;

import com.valnetec.common.ui.pull.PtrFrameLayout;

/**
 * A pull-to-refresh frame's header as the frame tells it its state: back at rest, about to
 * refresh, refreshing, refreshed, and every move of the pull.
 */
public interface PullRefreshHeaderView {
    void reset(PtrFrameLayout frame);

    void onRefreshPrepare(PtrFrameLayout frame);

    void onRefreshBegin(PtrFrameLayout frame);

    void onRefreshComplete(PtrFrameLayout frame);

    void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PullIndicator indicator);
}
