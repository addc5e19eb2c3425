/*
 * Holds the views of one seat-member row, looked up once at inflation and stored as the row's tag
 * so getView can rebind recycled rows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

 class MicUserViewHolder {
    public ImageView avatar;
    public TextView sectionTitle;
    public View sectionDot;
    public TextView nameText;
    public TextView hostLabel;
    public TextView pendingLabel;

    MicUserViewHolder(MicUserListAdapter adapter) {
        this.adapter = adapter;
    }

    final MicUserListAdapter adapter;
}
