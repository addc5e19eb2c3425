/*
 * Invite-button handler for the invite activity: it gathers the uids of the members the adapter
 * reports as selected and sends them, with the group's uid, through GroupApi.fetchGroupByList,
 * whose result goes to the activity's inviteCallback. A loading indicator is shown on the activity
 * just before the request.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.InviteGroupMemberActivity;

import java.util.ArrayList;
import java.util.List;

public class InviteClickListener3 implements View.OnClickListener {
    final InviteGroupMemberActivity activity;

    public InviteClickListener3(InviteGroupMemberActivity inviteGroupMemberActivity) {
        this.activity = inviteGroupMemberActivity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<ContactInfo> selected = InviteGroupMemberActivity.getMemberAdapter(this.activity).getSelectedMembers();
        // A null or empty selection sends no request and shows no loading, so the click has no
        // effect.
        if (selected != null && selected.size() > 0) {
            List<Integer> uids = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                uids.add(Integer.valueOf(selected.get(i).getUid()));
            }
            this.activity.showLoading("正在发送邀请…");
            ServiceLocator2.get(GroupApi.class).fetchGroupByList(InviteGroupMemberActivity.getGroup(this.activity).getGroup_uid(), uids, 0, "", this.activity.inviteCallback);
        }
    }
}
