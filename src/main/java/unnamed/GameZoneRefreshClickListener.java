/*
 * Click handler that passes the given GameZoneListFragment to callOpenFollowedGameActivity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.GameZoneListFragment;

public class GameZoneRefreshClickListener implements View.OnClickListener {

    final GameZoneListFragment fragment;

    public GameZoneRefreshClickListener(GameZoneListFragment gameZoneListFragment) { this.fragment = gameZoneListFragment; }

    @Override
    public void onClick(View v) {
        // Same call as GameZoneActionClickListener; this handler does not reload the zone list
        // itself.
        GameZoneListFragment.callOpenFollowedGameActivity(fragment);
    }
}
