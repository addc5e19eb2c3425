/*
 * Holds the views of one conversation row, found once at inflation and kept as the row's tag for
 * reuse by ConversationListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder {
    final ConversationListAdapter adapter;
    ImageView avatarView;
    TextView titleView;
    TextView contentView;
    TextView timeView;
    TextView groupTagView;
    TextView unreadBadgeView;

    ConversationViewHolder(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }
}
