/*
 * Handles a tap on a member row. It looks up the member by row position and, when the page has a
 * team id, closes the floating panels and calls fetchPageB with the member's uid and that team id;
 * PullMemberResultCallback reports the outcome.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final TeamMemberListPage owner;

    MemberItemClickListener(TeamMemberListPage teamMemberListPage) {
        this.owner = teamMemberListPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SeatMember info = owner.adapter.getUser(position);
        // With a negative team id, such as the default -1, a tap does nothing.
        if (owner.teamId > -1) {
            FloatViewManager.getInstance().closeFloatPanels();
            ServiceLocator2.get(MainApi.class).fetchPageB(info.getUid(), owner.teamId, new PullMemberResultCallback(this, owner));
        }

    }
}
