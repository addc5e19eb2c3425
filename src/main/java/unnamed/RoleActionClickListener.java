package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.GroupCardFragment;

/**
 * Opens the role menu of a group card: the owner gets the full menu, or the admin-revoking one
 * for an admin; an admin gets the short menu.
 */
public class RoleActionClickListener implements View.OnClickListener {
    final GroupCardFragment fragment;

    public RoleActionClickListener(GroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GroupMember self = fragment.getSelfMember();
        if (self == null || fragment.getMember() == null) {
            return;
        }
        if (self.getMem_role() == 1) {
            if (fragment.getMember().getMem_role() == 2) {
                fragment.showRoleDialogTwo();
            } else {
                fragment.showRoleDialogOne();
            }
        } else {
            fragment.showRoleDialogThree();
        }
    }
}
