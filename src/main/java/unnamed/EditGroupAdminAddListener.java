/*
 * Click handler that opens the add-administrator screen for the group the admin-editing fragment
 * currently holds, passing that group's uid.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.AddGroupAdminActivity;
import com.valnetec.coco.fragment.group.EditGroupAdminFragment;

public class EditGroupAdminAddListener implements View.OnClickListener {

    final EditGroupAdminFragment fragment;

    public EditGroupAdminAddListener(EditGroupAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddGroupAdminActivity.start(fragment.getActivity(), fragment.getGroup().getGroup_uid());
    }
}
