/*
 * Click handler that forwards a back press to the activity hosting the first group-creation step.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.CreateGroupStep1Fragment;

public class CreateGroupStep1BackListener implements View.OnClickListener {

    final CreateGroupStep1Fragment fragment;

    public CreateGroupStep1BackListener(final CreateGroupStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // onBackPressed leaves the navigation choice to the activity's own back handling instead
        // of closing it outright.
        this.fragment.getActivity().onBackPressed();
    }
}
