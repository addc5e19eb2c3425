/*
 * Role-dialog handler for the member card. Option one removes the member. Option two moves a
 * role-4 member to 99, but asks for confirmation before moving anyone else to role 4. Option three
 * sets role 99.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.GroupCardFragment;

public class GroupCardRoleMenuListener implements RoleCallback2 {

    final GroupCardFragment fragment;

    public GroupCardRoleMenuListener(GroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdSelected(int id) {
        switch (id) {
            case R.id.tv_set_group_member_role_dialog_option_one:
                fragment.removeMember();
                break;
            case R.id.tv_set_group_member_role_dialog_option_two:
                // A role-4 member goes straight to 99 with no confirmation.
                if (fragment.getMember().getMem_role() == 4) {
                    fragment.setMemberRole(99);
                } else {
                    // the role change to 4 happens only after the user confirms
                    ToastDialogUtil.showActionDialog(fragment.getActivity(), "提示",
                            "此操作会撤销该用户的群管理员身份，并调整为群高级成员",
                            new GroupCardRoleConfirmListener(this));
                }
                break;
            case R.id.tv_set_group_member_role_dialog_option_three:
                // Option three gives role 99 whatever the member's current role is.
                fragment.setMemberRole(99);
                break;
        }
    }
}
