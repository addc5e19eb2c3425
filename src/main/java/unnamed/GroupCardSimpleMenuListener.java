/*
 * Role-dialog handler with two live options: option one removes the member, and option three
 * switches role 4 to 99 and any other role to 4. Option two and all other ids do nothing.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.GroupCardFragment;

public class GroupCardSimpleMenuListener implements RoleCallback3 {

    final GroupCardFragment fragment;

    public GroupCardSimpleMenuListener(GroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdSelected(int id) {
        switch (id) {
            case R.id.tv_set_group_member_role_dialog_option_one:
                fragment.removeMember();
                break;
            case R.id.tv_set_group_member_role_dialog_option_three:
                if (fragment.getMember().getMem_role() == 4) {
                    fragment.setMemberRole(99);
                } else {
                    fragment.setMemberRole(4);
                }
                break;
        }
    }
}
