/*
 * Receives a list result and hands it to the fragment as a refresh result, which replaces rather
 * than appends. The result is cast to ArrayList first.
 */
package unnamed;

import com.valnetec.common.follow.FollowAndFansListFragment;

import java.util.ArrayList;

public class FollowFirstPageHandler extends ResultCallback3 {

    final FollowAndFansListFragment fragment;

    public FollowFirstPageHandler(FollowAndFansListFragment fragment, Object ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        // A non-list result throws ClassCastException here, while null passes through.
        onFirstPageResult(code, message, (ArrayList) result);
    }

    public void onFirstPageResult(int code, String message, ArrayList<FollowItem> list) {
        FollowAndFansListFragment.dispatchRefreshResult(fragment, code, message, list);
    }

}
