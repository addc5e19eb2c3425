/*
 * Caches the child views of one join-request row, so getView looks them up only when the row is
 * first inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class JoinRequestViewHolder {
    public TextView requestText;
    public TextView actionButton;
    public TextView name;
    public TextView extraInfo;
    public ImageView avatar;
    public TextView statusText;

    JoinRequestViewHolder() {
    }
}
