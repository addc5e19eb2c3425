/*
 * Item-click handler for the cancel-follow list: it takes the FollowedGame at the tapped position
 * in the fragment's game list and asks the fragment's game service to run fetchRecordTimestamp for
 * that game's id, reporting to the fragment's callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.meset.CancelFollowGFragment;

public class CancelFollowItemClickListener implements AdapterView.OnItemClickListener {

    final CancelFollowGFragment fragment;

    public CancelFollowItemClickListener(CancelFollowGFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        CancelFollowGFragment.getGameService(fragment).fetchRecordTimestamp(((FollowedGame) CancelFollowGFragment.getGameList(fragment).get(i)).getmGameID(), CancelFollowGFragment.getCallback(fragment));
    }
}
