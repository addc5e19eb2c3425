/*
 * Starts InvitedFriendListActivity from the bridge's context when run;
 * InviteJsBridge.onClickFriend posts one for each click from the page.
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.task.activity.InvitedFriendListActivity;

class OpenInvitedFriendsRunnable implements Runnable{

    final InviteJsBridge bridge;

    OpenInvitedFriendsRunnable(final InviteJsBridge bridge) {
        super();
        this.bridge = bridge;
    }

    public void run() {
        InvitedFriendListActivity.start(this.bridge.context);
    }

}
