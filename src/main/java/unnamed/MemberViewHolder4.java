/*
 * Caches the avatar, name and revoke button views of one admin row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder4 {
    public ImageView avatar;
    public TextView nameText;
    public View deleteButton;
}
