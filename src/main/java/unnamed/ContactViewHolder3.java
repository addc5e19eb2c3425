/*
 * Caches the section letter, name and avatar views of one contact row so ContactListAdapter3 can
 * rebind recycled rows without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder3 {
    /**
     * 标题
     */
    public TextView letterView;

    /**
     * 名称
     */
    public TextView nameView;

    /**
     * 头像
     */
    public ImageView avatarView;
    final ContactListAdapter3 outer;

    ContactViewHolder3(ContactListAdapter3 adapter) {
        this.outer = adapter;
    }

}
