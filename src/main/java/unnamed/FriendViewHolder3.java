/*
 * Holds the four views of one friend row, found once on inflation and kept in the row's tag by
 * FriendListAdapter2.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder3 {
    public ImageView avatar;
    public TextView letterText;
    public TextView nameText;
    public ImageView selectedIcon;

    final FriendListAdapter2 adapter;

    FriendViewHolder3(FriendListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
