/*
 * Handles the agree button on a friend request row. It starts a message reload, shows a loading
 * dialog and replies with value 1 for the requester. It hands itself to AgreeCallback so the
 * result can update the same message and row.
 */
package unnamed;

import android.view.View;

/**
 * Accepts the friend request sent by user.
 */
class AgreeClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final ContactInfo user;
    final InvitedMessageInfo message;
    final ApplyViewHolder holder;
    AgreeClickListener(GroupMessageAdapter adapter,ContactInfo user,InvitedMessageInfo
            message,ApplyViewHolder holder) {
        this.adapter=adapter;
        this.user=user;
        this.message=message;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        adapter.reload();
        ToastDialogUtil.showLoadingWithText("请稍候…", adapter.context);
        ServiceLocator2.get(ContactService.class).replyFriendRequest(user.getUid(), 1, new AgreeCallback(this, adapter.context));
    }
}
