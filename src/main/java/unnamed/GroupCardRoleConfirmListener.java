/*
 * Confirm-button handler for the role dialog that sets the owner's fragment member to role 4.
 */
package unnamed;

import android.view.View;

class GroupCardRoleConfirmListener implements View.OnClickListener {
    GroupCardRoleConfirmListener(GroupCardRoleMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.setMemberRole(4);
    }
    final GroupCardRoleMenuListener owner;
}
