/*
 * Click handler on the description-editing screen that passes the click to the host activity's
 * back-press handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupDescriptionFragment;

public class EditGroupDescriptionBackListener implements View.OnClickListener {

    final EditGroupDescriptionFragment fragment;

    public EditGroupDescriptionBackListener(EditGroupDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.getActivity().onBackPressed();
    }
}
