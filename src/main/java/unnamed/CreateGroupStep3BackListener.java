/*
 * Click handler for the third create-group step. It passes the click to the host activity's
 * back-press handling, so the activity decides what going back from this step means.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.CreateGroupStep3Fragment;

public class CreateGroupStep3BackListener implements View.OnClickListener {

    final CreateGroupStep3Fragment fragment;

    public CreateGroupStep3BackListener(CreateGroupStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
