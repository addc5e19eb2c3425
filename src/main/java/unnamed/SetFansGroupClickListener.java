/*
 * Action for the set-fans-group dialog. It reaches the adapter through the row listener and sets
 * the captured group with action 0.
 */
package unnamed;

import android.view.View;

class SetFansGroupClickListener implements View.OnClickListener {
    final ChildItemClickListener owner;
    final GroupInfo group;

    SetFansGroupClickListener(ChildItemClickListener listener, GroupInfo group) {
        owner = listener;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        owner.owner.setFansGroup(group, 0);
    }
}
