/*
 * Holds the avatar, name, time, content, group icon and unread badge views for one conversation
 * row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder4
{
    ImageView avatar;
    TextView name;
    TextView time;
    TextView content;
    View groupIcon;
    TextView unreadBadge;
}
