package unnamed;

import android.view.View;

import com.valnetec.common.ui.pull.PtrFrameLayout;

/**
 * What a pull-to-refresh frame asks its screen: may the content be pulled down now, and to
 * reload when the user has pulled far enough (the screen then calls the frame's refreshComplete).
 */
public interface PullRefreshHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
