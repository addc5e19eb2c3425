/*
 * Holds the child views of one conversation row so getView can bind data without looking them up
 * again; the adapter stores one per inflated view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder3 {
    final ConversationAdapter3 adapter;

    ImageView avatarView;
    TextView nameText;
    TextView timeText;
    TextView messageText;
    TextView groupText;
    TextView unreadText;

    ConversationViewHolder3(ConversationAdapter3 adapter) {
        this.adapter=adapter;
    }
}
