/*
 * Starts a remove request for one member when its minus button is tapped, showing a loading dialog
 * that RemoveMemberCallback2 later dismisses.
 */
package unnamed;

import android.view.View;

class RemoveMemberClickListener2 implements View.OnClickListener {
    final GroupMemberAdapter adapter;
    final GroupMember member;

    RemoveMemberClickListener2(GroupMemberAdapter groupMemberAdapter, GroupMember groupMember) {
        this.adapter = groupMemberAdapter;
        this.member = groupMember;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoadingWithText("正在撤销,请稍候。。。",
                adapter.context);
        // Passes the group uid, the current user's uid, the member uid and 99, the role value the
        // callback writes onto the member on success.
        ServiceLocator2.getService(GroupApi.class).fetchGroupPage(
                member.getGroup_uid(),
                ServiceLocator2.getService(UserManager.class).getCurrentUser().uid,
                member.getMem_uid(), 99,
                new RemoveMemberCallback2(this, adapter.context));
    }
}
