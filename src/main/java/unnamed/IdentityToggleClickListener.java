/*
 * Toggles a VRIdentityListFragment between edit mode and normal mode on each click.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VRIdentityListFragment;

public class IdentityToggleClickListener implements View.OnClickListener {

    final VRIdentityListFragment fragment;

    public IdentityToggleClickListener(VRIdentityListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's editing flag decides the step, so each click enters edit mode when off
        // and leaves it when on.
        if (!VRIdentityListFragment.isEditing(fragment)) {
            VRIdentityListFragment.enterEditMode(fragment);
        } else {
            VRIdentityListFragment.exitEditMode(fragment);
        }
    }

}
