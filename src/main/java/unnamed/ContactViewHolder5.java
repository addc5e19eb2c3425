/*
 * Caches the avatar, name and count views of one child row so ContactsExpandableAdapter can reuse
 * them through the view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder5 {
    ImageView avatar;
    TextView countText;
    TextView nameText;

    final ContactsExpandableAdapter adapter;

    ContactViewHolder5(ContactsExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
