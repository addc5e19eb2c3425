/*
 * Holds the views of one contact row, so getView can rebind a recycled row without looking the
 * views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder4 {
    public ImageView avatar;
    public ImageView badge;
    final /* synthetic */ ContactAdapter3 adapter;
    public TextView letterHeader;
    public TextView nameText;

    ContactViewHolder4(ContactAdapter3 contactAdapter3) {
        this.adapter = contactAdapter3;
    }
}
