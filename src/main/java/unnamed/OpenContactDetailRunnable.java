/*
 * Opens ContactDetailActivity with the avatar index the invite page reported, using the bridge's
 * context; InviteJsBridge.onClickFriendAvatar posts it.
 */
package unnamed;

import com.valnetec.coco.activity.ContactDetailActivity;

class OpenContactDetailRunnable implements Runnable{

    final InviteJsBridge bridge;
    final int avatarIndex;

    OpenContactDetailRunnable(final  InviteJsBridge bridge, final int avatarIndex) {
        super();
        this.bridge = bridge;
        this.avatarIndex = avatarIndex;
    }

    public void run() {
        ContactDetailActivity.launch(bridge.context, avatarIndex);
    }

}
