/*
 * Invite-button handler for the pop-up window: it gathers the uids of the selected members, shows
 * a loading dialog on the window's activity and sends the uids with the group uid through GroupApi
 * to the window's inviteCallback. It follows InviteClickListener3, except that loading is shown
 * through ToastDialogUtil.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.InviteGroupMemberPopWindow;

import java.util.ArrayList;
import java.util.List;

public class PopInviteClickListener implements View.OnClickListener {
    final InviteGroupMemberPopWindow popWindow;

    public PopInviteClickListener(InviteGroupMemberPopWindow inviteGroupMemberPopWindow) {
        this.popWindow = inviteGroupMemberPopWindow;
    }

    @Override
    public void onClick(View view) {
        ArrayList<ContactInfo> selected = InviteGroupMemberPopWindow.getMemberAdapter(this.popWindow).getSelectedMembers();
        // A null or empty selection sends nothing and shows no loading.
        if (selected != null && selected.size() > 0) {
            List<Integer> uids = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                uids.add(Integer.valueOf(selected.get(i).getUid()));
            }
            ToastDialogUtil.showLoadingWithText("正在发送邀请…", this.popWindow.getActivity());
            ServiceLocator2.get(GroupApi.class).fetchGroupByList(InviteGroupMemberPopWindow.getGroup(this.popWindow).getGroup_uid(), uids, 0, "", this.popWindow.inviteCallback);
        }
    }
}
