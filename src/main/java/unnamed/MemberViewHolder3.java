/*
 * Plain holder for the views of one member-list row. It does no lookups itself and keeps a
 * reference to its FamilyMemberExpandableAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder3 {
    public TextView detail;
    public ImageView arrow;
    public ImageView avatar;
    public TextView title;
    public TextView status;
    final FamilyMemberExpandableAdapter owner;
    public TextView subtitle;
    public View view;

    MemberViewHolder3(FamilyMemberExpandableAdapter owner) {
        this.owner = owner;
    }
}
