/*
 * Starts the group list activity from the friend fragment's host activity and passes the
 * fragment's share-card mode flag along, so that screen receives the same mode.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.GroupListActivity;
import com.valnetec.coco.fragment.contact.FriendFragment;

public class FriendGroupClickListener implements View.OnClickListener {
    final FriendFragment fragment;

    public FriendGroupClickListener(final FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GroupListActivity.start(this.fragment.getActivity(), FriendFragment.isShareCardMode(this.fragment));
    }
}
