package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.fragment.group.GroupCardFragment;

/**
 * The chat button of a group card: opens a 1:1 chat with the member, where a stranger can also be
 * asked to become a friend.
 */
public class AddFriendClickListener3 implements View.OnClickListener {
    final GroupCardFragment fragment;

    public AddFriendClickListener3(GroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SingletonChatActivity.startChat(fragment.getActivity(), fragment.getMemberUid());
    }
}
