/*
 * Click listener that finishes the activity hosting the given fragment, closing the whole screen
 * rather than only the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.follow.FollowAndFansListFragment;

public class FollowCloseListener implements View.OnClickListener {

    final FollowAndFansListFragment fragment;

    public FollowCloseListener(FollowAndFansListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }

}
