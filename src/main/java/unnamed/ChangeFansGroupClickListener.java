/*
 * Action for the change-fans-group dialog. It reaches the adapter through the row listener and
 * sets the captured group with action 1, so the callback reports a change.
 */
package unnamed;

import android.view.View;

class ChangeFansGroupClickListener implements View.OnClickListener {
    final GroupInfo group;
    final ChildItemClickListener owner;

    ChangeFansGroupClickListener(ChildItemClickListener listener, GroupInfo group) {
        this.owner = listener;
        this.group = group;
    }
    @Override
    public void onClick(View view) {
        owner.owner.setFansGroup(group, 1);
    }
}
