/*
 * Click handler that passes the given GameZoneListFragment to callOpenFollowedGameActivity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.GameZoneListFragment;

public class GameZoneActionClickListener implements View.OnClickListener {

    final GameZoneListFragment fragment;

    public GameZoneActionClickListener(GameZoneListFragment gameZoneListFragment) { this.fragment = gameZoneListFragment; }

    @Override
    public void onClick(View v) {
        // GameZoneRefreshClickListener makes the identical call, so both buttons do the same
        // thing.
        GameZoneListFragment.callOpenFollowedGameActivity(fragment);
    }
}
