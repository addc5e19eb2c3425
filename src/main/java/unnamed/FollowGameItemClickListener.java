/*
 * When a followed-game row is tapped, toggles that game in the fragment's selected set and shows
 * or hides the row's check mark. It then brings the counter text and the confirm button in line
 * with the selection size. The confirm handler sends this same selected set on.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valnetec.coco.fragment.contact.FollowGameFragment;

public class FollowGameItemClickListener implements AdapterView.OnItemClickListener {
    final FollowGameFragment fragment;

    public FollowGameItemClickListener(final FollowGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the followed-games list directly, so the list must match the
        // adapter's row order with no header rows.
        GameInfo gameInfo = FollowGameFragment.getFollowedGames(this.fragment).get(position);
        ImageView checkFlag = view.findViewById(R.id.check_flag);
        // contains and remove rely on GameInfo equality, so tapping a game already in the set
        // deselects it rather than adding it twice.
        if (FollowGameFragment.getSelectedGames(this.fragment).contains(gameInfo)) {
            FollowGameFragment.getSelectedGames(this.fragment).remove(gameInfo);
            checkFlag.setVisibility(View.GONE);
        } else {
            FollowGameFragment.getSelectedGames(this.fragment).add(gameInfo);
            checkFlag.setVisibility(View.VISIBLE);
        }

        // maxCount mirrors the set size. For example, two selected games show "(2)" and enable
        // confirm; zero disables confirm, switches its text to the new_friend_back color and hides
        // the counter while keeping its space (INVISIBLE).
        FollowGameFragment.setMaxCount(this.fragment, FollowGameFragment.getSelectedGames(this.fragment).size());
        if (FollowGameFragment.getMaxCount(this.fragment) > 0) {
            FollowGameFragment.getCountText(this.fragment).setText("(" + String.valueOf(FollowGameFragment.getMaxCount(this.fragment)) + ")");
            FollowGameFragment.getCountText(this.fragment).setVisibility(View.VISIBLE);
            FollowGameFragment.getConfirmButton(this.fragment).setEnabled(true);
            FollowGameFragment.getConfirmText(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.white));
        } else {
            FollowGameFragment.getConfirmButton(this.fragment).setEnabled(false);
            FollowGameFragment.getConfirmText(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.new_friend_back));
            FollowGameFragment.getCountText(this.fragment).setVisibility(View.INVISIBLE);
        }
    }
}
