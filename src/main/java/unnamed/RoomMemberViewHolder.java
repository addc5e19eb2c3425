/*
 * Caches a row's views; RoomMemberAdapter.getView creates one per inflated row and stores it as
 * the view tag, so recycled rows skip the findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RoomMemberViewHolder {

    public ImageView headerImage;
    public TextView  nameText;
    public TextView levelText;
    public ImageView identityIcon;
    public ImageView checkbox;
    public ImageView vestIcon;
    public TextView typeText;
    final RoomMemberAdapter adapter;

    RoomMemberViewHolder(RoomMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
