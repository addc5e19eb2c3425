package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a conversation row's avatar and name views.
 */
final class ConversationViewHolder2 {
    public ImageView avatar;
    public TextView name;
    final ConversationAdapter adapter;

    ConversationViewHolder2(ConversationAdapter adapter) {
        this.adapter = adapter;
    }
}
