/*
 * Close-button handler for the member list page that asks FloatViewManager to close the floating
 * panels, whichever view was tapped.
 */
package unnamed;

import android.view.View;

class OpenPanelClickListener implements View.OnClickListener {
    final TeamMemberListPage owner;

    OpenPanelClickListener(TeamMemberListPage teamMemberListPage) {
        this.owner = teamMemberListPage;
    }

    @Override
    public void onClick(View v) {
        FloatViewManager.getInstance().closeFloatPanels();
    }
}
