/*
 * Confirm handler for the extra-message dialog opened by AddFriendResultCallback. It reaches the
 * activity through the parent callback chain and passes the typed text to
 * SingletonChatActivity.requestFriend.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SingletonChatActivity;

class AddFriendMessageCallback implements OnConfirmListener {
    final AddFriendResultCallback parent;

    AddFriendMessageCallback(AddFriendResultCallback addFriendResultCallback) {
        parent = addFriendResultCallback;
    }

    @Override
    public void onConfirm(View v, String result) {
        SingletonChatActivity.requestFriend(parent.parent.activity, result);
    }
}
