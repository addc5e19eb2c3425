/*
 * Click handler on the group-detail screen that passes the click to the host activity's back-press
 * handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupDetailFragment;

public class EditGroupDetailBackListener implements View.OnClickListener {

    final EditGroupDetailFragment fragment;

    public EditGroupDetailBackListener(EditGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
