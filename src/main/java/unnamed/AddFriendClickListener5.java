/*
 * Handles a tap on the add-friend control in a one-to-one chat. It shows a loading toast and
 * prepares a friend request for the chat target, then sends the add request with
 * AddFriendResultCallback handling the reply.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SingletonChatActivity;

/**
 * 单聊界面里点击"加好友"时的响应
 */
public class AddFriendClickListener5 implements View.OnClickListener {
    final SingletonChatActivity activity;

    public AddFriendClickListener5(SingletonChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoadingWithText("正在添加，请稍候…", activity);
        ServiceLocator2.get(ContactService.class).prepareFriendRequest(activity.getTargetId());
        ServiceLocator2.get(ContactService.class).addFriend(activity.getTargetId(), 4, 0, new AddFriendResultCallback(this, activity));
    }
}
