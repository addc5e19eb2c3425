/*
 * Click handler that forwards a back press to the activity hosting the second group-creation step.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.CreateGroupStep2Fragment;

public class CreateGroupStep2BackListener implements View.OnClickListener {

    final CreateGroupStep2Fragment fragment;

    public CreateGroupStep2BackListener(final CreateGroupStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // onBackPressed leaves the choice of where to go to the activity's own back handling.
        this.fragment.getActivity().onBackPressed();
    }
}
