/*
 * Row-click handler in the invite activity that toggles the clicked member's selection in the
 * member adapter and then updates the invite button: disabled with the plain label when nothing is
 * selected, otherwise enabled with the selected count in its label.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.InviteGroupMemberActivity;

public class MemberItemClickListener3 implements AdapterView.OnItemClickListener {
    final InviteGroupMemberActivity activity;

    public MemberItemClickListener3(InviteGroupMemberActivity inviteGroupMemberActivity) {
        this.activity = inviteGroupMemberActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Because the toggle depends on current membership, a second click on the same row undoes
        // the first.
        ContactInfo member = InviteGroupMemberActivity.getMemberAdapter(this.activity).getMember(i);
        if (InviteGroupMemberActivity.getMemberAdapter(this.activity).isSelected(member)) {
            InviteGroupMemberActivity.getMemberAdapter(this.activity).unselect(member);
        } else {
            InviteGroupMemberActivity.getMemberAdapter(this.activity).select(member);
        }
        // A null selection list counts as empty, and the early return keeps the count formatting
        // below from running.
        if (InviteGroupMemberActivity.getMemberAdapter(this.activity).getSelectedMembers() == null || InviteGroupMemberActivity.getMemberAdapter(this.activity).getSelectedMembers().size() <= 0) {
            InviteGroupMemberActivity.getInviteButton(this.activity).setText("邀请");
            InviteGroupMemberActivity.getInviteButton(this.activity).setEnabled(false);
            return;
        }
        InviteGroupMemberActivity.getInviteButton(this.activity).setEnabled(true);
        // Example: with three members selected the label becomes 邀请(3).
        InviteGroupMemberActivity.getInviteButton(this.activity).setText(String.format("邀请(%d)", new Object[]{Integer.valueOf(InviteGroupMemberActivity.getMemberAdapter(this.activity).getSelectedMembers().size())}));
    }
}
