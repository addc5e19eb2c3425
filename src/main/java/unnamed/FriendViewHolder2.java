package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder for invited friend list items.
 */
class FriendViewHolder2 {
    /**
     * Fields are filled once per inflated row and reused through the view tag.
     */
    public ImageView avatar;
    public TextView name;
    public TextView subtitle;
    public TextView level;
}
