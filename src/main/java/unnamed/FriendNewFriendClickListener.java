/*
 * Opens the new-friend list after calling the fragment's updateUnreadFromEvent, so that update
 * runs before the new activity starts.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewFriendListActivity;
import com.valnetec.coco.fragment.contact.FriendFragment;

public class FriendNewFriendClickListener implements View.OnClickListener {
    final FriendFragment fragment;

    public FriendNewFriendClickListener(final FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FriendFragment.updateUnreadFromEvent(this.fragment);
        NewFriendListActivity.start(this.fragment.getActivity());
    }
}
