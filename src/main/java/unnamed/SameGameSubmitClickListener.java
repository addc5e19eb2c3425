/*
 * Submit handler that sends the selected games in the fragment's set to its game manager, together
 * with the fragment's load callback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.SameGameContactFragment;

public class SameGameSubmitClickListener implements View.OnClickListener {

    final SameGameContactFragment fragment;

    public SameGameSubmitClickListener(SameGameContactFragment sameGameContactFragment) { this.fragment = sameGameContactFragment; }

    @Override
    public void onClick(View v) {
        // An empty selection does nothing, so no request is sent until at least one game is
        // checked.
        if (SameGameContactFragment.getFriendSet(fragment).size() > 0) {
            SameGameContactFragment.getGameManager(fragment).fetchRecordsForKeys(SameGameContactFragment.getFriendSet(fragment), SameGameContactFragment.getLoadCallback(fragment));
        }
    }
}
