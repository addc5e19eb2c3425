/*
 * Caches the four views of one inflated blacklist row, stored as the row's tag so rebinding skips
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class BlackListViewHolder {

    final BlackListAdapter adapter;
    TextView removeView;
    ImageView avatarView;
    TextView nicknameView;
    TextView dateView;

    BlackListViewHolder(BlackListAdapter adapter) {
        this.adapter = adapter;
    }
}
