/*
 * Row-click handler for the pop-up invite window that toggles the clicked member's selection and
 * then restyles the invite button from the selection size. It matches MemberItemClickListener3 but
 * also switches the button's text color between two resource colors, one for the disabled empty
 * state and one for the enabled state.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.InviteGroupMemberPopWindow;

public class PopMemberItemClickListener implements AdapterView.OnItemClickListener {
    final InviteGroupMemberPopWindow popWindow;

    public PopMemberItemClickListener(InviteGroupMemberPopWindow inviteGroupMemberPopWindow) {
        this.popWindow = inviteGroupMemberPopWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ContactInfo member = InviteGroupMemberPopWindow.getMemberAdapter(this.popWindow).getMember(i);
        if (InviteGroupMemberPopWindow.getMemberAdapter(this.popWindow).isSelected(member)) {
            InviteGroupMemberPopWindow.getMemberAdapter(this.popWindow).unselect(member);
        } else {
            InviteGroupMemberPopWindow.getMemberAdapter(this.popWindow).select(member);
        }
        // A null selection list is treated as empty, and this branch returns early so the enabled
        // styling below never runs for it.
        if (InviteGroupMemberPopWindow.getMemberAdapter(this.popWindow).getSelectedMembers() == null || InviteGroupMemberPopWindow.getMemberAdapter(this.popWindow).getSelectedMembers().size() <= 0) {
            InviteGroupMemberPopWindow.getInviteButton(this.popWindow).setText("邀请");
            InviteGroupMemberPopWindow.getInviteButton(this.popWindow).setTextColor(this.popWindow.getResources().getColor(R.color.gary_text12));
            InviteGroupMemberPopWindow.getInviteButton(this.popWindow).setEnabled(false);
            return;
        }
        InviteGroupMemberPopWindow.getInviteButton(this.popWindow).setEnabled(true);
        InviteGroupMemberPopWindow.getInviteButton(this.popWindow).setTextColor(this.popWindow.getResources().getColor(R.color.red_text1));
        // Example: with two members selected the label reads 邀请(2); unselecting both brings back
        // the plain label and the disabled color.
        InviteGroupMemberPopWindow.getInviteButton(this.popWindow).setText(String.format("邀请(%d)", new Object[]{Integer.valueOf(InviteGroupMemberPopWindow.getMemberAdapter(this.popWindow).getSelectedMembers().size())}));
    }
}
