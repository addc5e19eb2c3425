/*
 * Back-button handler that finishes the activity hosting the given GroupFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.GroupFragment;

/**
 * 返回
 */
public class GroupBackClickListener implements View.OnClickListener {

    final GroupFragment fragment;

    public GroupBackClickListener(GroupFragment groupFragment) { this.fragment = groupFragment; }

    @Override
    public void onClick(View v) {
        // The fragment must be attached, or getActivity() is null.
        fragment.getActivity().finish();
    }
}
