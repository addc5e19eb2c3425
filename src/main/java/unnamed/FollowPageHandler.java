/*
 * Receives a list result and hands it to the fragment as a refresh result. The untyped result is
 * cast to ArrayList before dispatch.
 */
package unnamed;

import com.valnetec.common.follow.FollowAndFansListFragment;

import java.util.ArrayList;

public class FollowPageHandler extends ResultCallback3 {

    final FollowAndFansListFragment fragment;

    public FollowPageHandler(FollowAndFansListFragment fragment, Object ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        // A non-list result throws ClassCastException here, while null passes through.
        onPageResult(code, message, (ArrayList) result);
    }

    public void onPageResult(int code, String message, ArrayList<FollowItem> list) {
        FollowAndFansListFragment.dispatchRefreshResult(fragment, code, message, list);
    }

}
