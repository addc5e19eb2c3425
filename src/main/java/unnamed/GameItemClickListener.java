/*
 * Item-click handler for the game list that records the tapped game and opens the location popup
 * for it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class GameItemClickListener implements AdapterView.OnItemClickListener {
    final MyFollowedGameFragment fragment;

    public GameItemClickListener(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the fragment's own game list rather than the adapter, so that list must
        // stay in the same order as the rows shown; the game's ID is stored as the region ID and
        // read back for the popup.
        this.fragment.setRegionId(this.fragment.getGameList().get(position).getmGameID());
        this.fragment.showLocationPopupFor(this.fragment.getRegionId());
    }
}
