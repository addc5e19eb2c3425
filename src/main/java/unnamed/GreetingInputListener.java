/*
 * Sends a new add-friend request with the confirmed greeting text; AddFriendCallback3 shows the
 * input dialog that leads here when it gets code -11.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class GreetingInputListener implements OnConfirmListener {
    final AddFriendCallback3 owner;

    GreetingInputListener(AddFriendCallback3 addFriendCallback3) {
        this.owner = addFriendCallback3;
    }

    @Override
    public void onConfirm(View view, String message) {
        ContactDetailFragment.requestAddFriend(this.owner.owner.fragment, message);
    }
}
