/*
 * Removes one member from a group. It wraps the member id in a one-element list and shows a
 * loading dialog. It then calls GroupApi.fetchGroupByIds with the current account's uid, the group
 * id and the host's helper, which receives the result.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

class RemoveMemberClickListener implements View.OnClickListener {
    final GroupMemberExpandableAdapter host;
    final GroupMember member;

    RemoveMemberClickListener(GroupMemberExpandableAdapter host,GroupMember member) {
        this.host=host;
        this.member=member;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Integer> delObjIds=new ArrayList<>();
        delObjIds.add(member.getMem_uid());
        ToastDialogUtil.showLoadingWithText("正在移除…",host.context);
        ServiceLocator2.get(GroupApi.class).fetchGroupByIds(
                ServiceLocator2.get(UserManager.class).getAccountInfo().uid,
                member.getGroup_uid(),delObjIds,host.helper);
    }
}
