/*
 * Role-dialog handler for the member card. Option one removes the member, option two switches
 * between role 4 and role 99, and option three sets role 2; any other id does nothing.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.GroupCardFragment;

public class GroupCardMenuListener implements RoleCallback1 {

    final GroupCardFragment fragment;

    public GroupCardMenuListener(GroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdSelected(int id) {
        switch (id) {
            case R.id.tv_set_group_member_role_dialog_option_one:
                fragment.removeMember();
                break;
            case R.id.tv_set_group_member_role_dialog_option_two:
                // Example: a member with role 4 goes to 99, and a member with any other role goes
                // to 4.
                if (fragment.getMember().getMem_role() == 4) {
                    fragment.setMemberRole(99);
                } else {
                    fragment.setMemberRole(4);
                }
                break;
            case R.id.tv_set_group_member_role_dialog_option_three:
                fragment.setMemberRole(2);
                break;
        }
    }
}
