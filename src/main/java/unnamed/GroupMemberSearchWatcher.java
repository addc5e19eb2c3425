package unnamed;

import android.text.Editable;

import com.valnetec.coco.activity.group.GroupMemberSearchActivity;

/**
 * Searches the group's members again on every change of the search box.
 */
public class GroupMemberSearchWatcher extends SimpleTextWatcher {
    final GroupMemberSearchActivity activity;

    public GroupMemberSearchWatcher(GroupMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        GroupMemberSearchActivity.search(activity, s.toString().trim());
    }
}
