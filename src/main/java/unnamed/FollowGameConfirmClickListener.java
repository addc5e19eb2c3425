/*
 * Confirms the follow-game selection. With nothing selected it leaves the screen the same way as
 * the back control. Otherwise it passes the selected games to the game manager's
 * fetchRecordsForKeys, together with the fragment's callback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.FollowGameFragment;

public class FollowGameConfirmClickListener implements View.OnClickListener {
    final FollowGameFragment fragment;

    public FollowGameConfirmClickListener(final FollowGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(FollowGameFragment.getSelectedGames(this.fragment).size() <= 0) {
            if (FollowGameFragment.getFromWhere(this.fragment).equals("FROM_CONTACT"))
                this.fragment.getActivity().finish();
            else if (FollowGameFragment.getFromWhere(this.fragment).equals("FROM_REGISTER"))
                this.fragment.getActivity().onBackPressed();
        } else {
            // The click count becomes nonzero after the first request, so later taps send nothing
            // until something resets the count to 0.
            if (FollowGameFragment.getClickCount(this.fragment) == 0) {
                FollowGameFragment.getGameManager(this.fragment).fetchRecordsForKeys(FollowGameFragment.getSelectedGames(this.fragment), FollowGameFragment.getCallback(this.fragment));
                FollowGameFragment.incrementClickCount(this.fragment);
            }
        }
    }
}
