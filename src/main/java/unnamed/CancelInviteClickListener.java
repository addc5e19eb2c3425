/*
 * Click handler that closes the invite activity by finishing it, with no invite request sent and
 * nothing else changed.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.InviteGroupMemberActivity;

public class CancelInviteClickListener implements View.OnClickListener {
    final InviteGroupMemberActivity activity;

    public CancelInviteClickListener(InviteGroupMemberActivity inviteGroupMemberActivity) {
        this.activity = inviteGroupMemberActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
