/*
 * Click handler on the avatar-editing screen that asks the fragment to open its image chooser; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupAvatarFragment;

public class EditGroupAvatarClickListener implements View.OnClickListener {

    final EditGroupAvatarFragment fragment;

    public EditGroupAvatarClickListener(EditGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.launchImageChooser();
    }
}
