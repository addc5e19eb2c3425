/*
 * Starts an add request for one group member when its add button is tapped, showing a loading
 * dialog that AddMemberCallback later dismisses.
 */
package unnamed;

import android.view.View;

class AddMemberClickListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;
    final GroupMember member;

    AddMemberClickListener(GroupMemberAdapter groupMemberAdapter, GroupMember groupMember) {
        this.adapter = groupMemberAdapter;
        this.member = groupMember;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoadingWithText("正在添加,请稍候…", adapter.context);
        // Passes the member's group uid, the current user's uid, the member's uid and 2, the same
        // value the callback writes as the member's role on success.
        ServiceLocator2.getService(GroupApi.class).fetchGroupPage(
                member.getGroup_uid(),
                ServiceLocator2.getService(UserManager.class)
                        .getCurrentUser().uid, member.getMem_uid(),
                2,
                new AddMemberCallback(this, adapter.context));
    }
}
