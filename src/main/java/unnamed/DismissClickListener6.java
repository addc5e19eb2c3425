/*
 * Click handler that dismisses the invite pop-up window it was built with; it holds no other state
 * and sends nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.InviteGroupMemberPopWindow;

public class DismissClickListener6 implements View.OnClickListener {
    final InviteGroupMemberPopWindow popWindow;

    public DismissClickListener6(InviteGroupMemberPopWindow inviteGroupMemberPopWindow) {
        this.popWindow = inviteGroupMemberPopWindow;
    }

    @Override
    public void onClick(View view) {
        this.popWindow.dismiss();
    }
}
