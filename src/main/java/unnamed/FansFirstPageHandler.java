/*
 * Receives a list result and passes it to the fragment as a load-more result, not as a refresh.
 * The untyped result is cast to ArrayList first.
 */
package unnamed;

import com.valnetec.common.follow.FollowAndFansListFragment;

import java.util.ArrayList;

public class FansFirstPageHandler extends ResultCallback3 {

    final FollowAndFansListFragment fragment;

    public FansFirstPageHandler(FollowAndFansListFragment fragment, Object ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        // A result that is not an ArrayList throws ClassCastException here, while null is passed
        // on.
        onFansFirstPageResult(code, message, (ArrayList) result);
    }

    public void onFansFirstPageResult(int code, String message, ArrayList<FollowItem> list) {
        FollowAndFansListFragment.dispatchLoadMoreResult(fragment, code, message, list);
    }

}
