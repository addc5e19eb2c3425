/*
 * Click handler on the admin-editing screen that passes the click to the host activity's
 * back-press handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupAdminFragment;

public class EditGroupAdminBackListener implements View.OnClickListener {

    final EditGroupAdminFragment fragment;

    public EditGroupAdminBackListener(EditGroupAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
