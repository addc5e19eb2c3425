/*
 * Holds the avatar and the five text views of one GroupMessageAdapter message row, so binding
 * needs no repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    public ImageView avatar;
    public TextView timeText;
    public TextView messageText;
    public TextView nameText;
    public TextView actionText;
    public TextView statusText;

    final GroupMessageAdapter adapter;

    MessageViewHolder(GroupMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
