/*
 * Click listener that finishes the fragment's host activity. getActivity returns null once the
 * fragment is detached, so the fragment must be attached when clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.task.fragment.TaskInviteFriendFragment;

public class TaskInviteBackClickListener implements View.OnClickListener {
    final TaskInviteFriendFragment fragment;

    public TaskInviteBackClickListener(TaskInviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
