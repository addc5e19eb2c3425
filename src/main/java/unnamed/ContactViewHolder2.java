/*
 * Caches the avatar, checkbox, nickname and initial-header views of one contact row so
 * ContactAdapter can rebind a recycled row without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder2 {
    final ContactAdapter adapter;
    public ImageView avatarView;
    public ImageView checkView;
    public TextView nicknameText;
    public TextView initialText;

    ContactViewHolder2(ContactAdapter contactAdapter) {
        this.adapter = contactAdapter;
    }
}
