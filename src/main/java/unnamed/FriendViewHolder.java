/*
 * Caches the six views of a FriendListAdapter row so that rebinding a recycled row needs no
 * lookups. It also keeps the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendViewHolder {
    public ImageView avatar;
    public ImageView genderIcon;
    public TextView nameText;
    public LinearLayout gameContainer;
    public TextView sourceText;
    public TextView addButton;
    final FriendListAdapter adapter;

    FriendViewHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
}
