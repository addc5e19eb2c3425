/*
 * Click handler on the group-name screen that passes the click to the host activity's back-press
 * handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupNameFragment;

public class EditGroupNameBackListener implements View.OnClickListener {

    final EditGroupNameFragment fragment;

    public EditGroupNameBackListener(EditGroupNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
