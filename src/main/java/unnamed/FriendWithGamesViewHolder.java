/*
 * Caches the avatar, name and game-container views of one FriendWithGamesAdapter row so that
 * rebinding it needs no lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendWithGamesViewHolder {
    ImageView avatar;
    TextView nameText;
    LinearLayout gameContainer;
    final FriendWithGamesAdapter adapter;

    FriendWithGamesViewHolder(FriendWithGamesAdapter adapter) {
        this.adapter = adapter;
    }
}
