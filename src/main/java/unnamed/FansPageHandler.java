/*
 * Receives a list result and forwards it to the fragment as a load-more result. The result is cast
 * to ArrayList before dispatch.
 */
package unnamed;

import com.valnetec.common.follow.FollowAndFansListFragment;

import java.util.ArrayList;

public class FansPageHandler extends ResultCallback3 {

    final FollowAndFansListFragment fragment;

    public FansPageHandler(FollowAndFansListFragment fragment, Object ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        // A non-list result throws ClassCastException here, while null is passed through.
        onFansPageResult(code, message, (ArrayList) result);
    }

    public void onFansPageResult(int code, String message, ArrayList<FollowItem> list) {
        FollowAndFansListFragment.dispatchLoadMoreResult(fragment, code, message, list);
    }

}
