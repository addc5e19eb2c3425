/*
 * Holds the views of one contact row, found once at inflation and stored as the row's tag so
 * recycled rows skip the lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
    final ContactListAdapter2 adapter;
    public TextView initialView;
    public ImageView avatarView;
    public TextView nameView;
    public TextView localBadgeView;
    public View dividerView;

    ContactViewHolder(ContactListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
