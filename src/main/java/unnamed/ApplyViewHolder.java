package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one request row (friend, group or family application) in the group message list.
 */
public class ApplyViewHolder {
    final GroupMessageAdapter adapter;
    public ImageView avatarView;
    public TextView nameView;
    public TextView agreeView;
    public TextView statusView;
    public TextView messageView;
    public TextView bodyView;

    ApplyViewHolder(GroupMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
