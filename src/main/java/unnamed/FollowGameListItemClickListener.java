/*
 * Does the same selection toggle as the plain list handler, but for the letter-indexed list. The
 * tapped game is read from the letter list's ListView. The row's check box drawable switches
 * between gray and highlighted, and the counter and confirm button follow the selection size.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valnetec.coco.fragment.contact.FollowGameFragment;

public class FollowGameListItemClickListener implements AdapterView.OnItemClickListener {
    final FollowGameFragment fragment;

    public FollowGameListItemClickListener(final FollowGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition resolves the position through the ListView itself, so the game matches
        // the row the list shows at that position.
        GameInfo gameInfo = (GameInfo) FollowGameFragment.getLetterList(this.fragment).getmListView().getItemAtPosition(position);
        ImageView checkFlag = view.findViewById(R.id.check_flag);
        // A game already in the set is removed on a second tap, using GameInfo equality, so no
        // game is added twice.
        if (FollowGameFragment.getSelectedGames(this.fragment).contains(gameInfo)) {
            FollowGameFragment.getSelectedGames(this.fragment).remove(gameInfo);
            checkFlag.setBackgroundResource(R.drawable.checkbox_gray);
        } else {
            FollowGameFragment.getSelectedGames(this.fragment).add(gameInfo);
            checkFlag.setBackgroundResource(R.drawable.checkbox_high);
        }

        // For example, deselecting the only selected game drops maxCount to 0. That disables
        // confirm, switches its text to the new_friend_back color and hides the count. One or more
        // selected games show "(n)" with white confirm text.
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
