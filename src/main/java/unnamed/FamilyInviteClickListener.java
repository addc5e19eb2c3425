package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Accepts an invitation into a family from the group message list: asks to join the family and
 * marks the message handled (has_agreed 3).
 */
class FamilyInviteClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final InvitedMessageInfo message;
    final ApplyViewHolder holder;

    FamilyInviteClickListener(GroupMessageAdapter adapter, InvitedMessageInfo message, ApplyViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof FragmentActivity) {
            FamilyJoinUtil.requestJoin((FragmentActivity) adapter.context, message.getG_uid());
        }
        message.setHas_agreed(3);
        ServiceLocator2.get(CartApi.class).updateCartItem(message);
        adapter.setStatusText(holder, "已处理");
    }
}
