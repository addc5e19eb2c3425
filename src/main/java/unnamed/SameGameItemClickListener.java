/*
 * Item-click handler for the installed-games list that toggles whether the tapped game is
 * selected. The fragment's getFriendSet set holds the selected games, and the row's check image is
 * shown or hidden to match.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valnetec.coco.fragment.contact.SameGameContactFragment;

public class SameGameItemClickListener implements AdapterView.OnItemClickListener {

    final SameGameContactFragment fragment;

    public SameGameItemClickListener(SameGameContactFragment sameGameContactFragment) { this.fragment = sameGameContactFragment; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the installed-games list directly, with no header offset.
        GameInfo gameItem = (GameInfo) SameGameContactFragment.getInstalledGames(fragment).get(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_following_game_check);
        Logger2.info("SameGameContactFragment", "点击游戏A");
        // contains relies on GameInfo equality to decide whether a tap selects or clears a game;
        // tapping the same game twice leaves the set as it was.
        if (SameGameContactFragment.getFriendSet(fragment).contains(gameItem)) {
            imageView.setVisibility(View.GONE);
            SameGameContactFragment.getFriendSet(fragment).remove(gameItem);
        } else {
            imageView.setVisibility(View.VISIBLE);
            SameGameContactFragment.getFriendSet(fragment).add(gameItem);
        }
    }
}
