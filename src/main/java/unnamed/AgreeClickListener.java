package unnamed;

import android.view.View;

/**
 * Accepts a friend request; the field named group holds the requesting user.
 */
class AgreeClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final ContactInfo group;
    final InvitedMessageInfo message;
    final ApplyViewHolder holder;
    AgreeClickListener(GroupMessageAdapter adapter,ContactInfo user,InvitedMessageInfo
            message,ApplyViewHolder holder) {
        this.adapter=adapter;
        this.group=user;
        this.message=message;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        // The reload starts before the reply request, so it may finish before the server has
        // answered.
        adapter.reload();
        ToastDialogUtil.showLoadingWithText("请稍候…", adapter.context);
        ServiceLocator2.get(ContactService.class).replyFriendRequest(group.getUid(), 1, new AgreeCallback(this, adapter.context));
    }
}
