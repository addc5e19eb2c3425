/*
 * Turns a tap on a game-zone row into a launch of SameGZContactListActivity for that row's
 * followed game.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.meset.SameGZContactListActivity;
import com.valnetec.coco.fragment.find.GameZoneListFragment;

public class GameZoneItemClickListener implements AdapterView.OnItemClickListener {

    final GameZoneListFragment fragment;

    public GameZoneItemClickListener(GameZoneListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the fragment's followed-games list directly, so that list
        // must be in the same order as the rows. For example, position 2 opens the third game's
        // ID.
        FollowedGame game = GameZoneListFragment.getFollowedGames(fragment).get(position);
        SameGZContactListActivity.start(fragment.getActivity(), game.getmGameID());
    }
}
