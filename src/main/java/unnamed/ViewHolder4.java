/*
 * Holds one game row's icon, title and launch button; GameListAdapter fills them in.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder4 {

    ViewHolder4() {
    }

    public ImageView icon;
    public TextView title;
    public Button action;
}
