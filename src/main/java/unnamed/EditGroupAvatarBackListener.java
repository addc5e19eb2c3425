/*
 * Click handler on the avatar-editing screen that passes the click to the host activity's
 * back-press handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupAvatarFragment;

public class EditGroupAvatarBackListener implements View.OnClickListener {

    final EditGroupAvatarFragment fragment;

    public EditGroupAvatarBackListener(EditGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
