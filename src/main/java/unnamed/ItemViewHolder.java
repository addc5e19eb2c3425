/*
 * Holds one list row's views, switch listener and current position, kept as the row's tag so
 * recycled rows skip view lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.ui.widget.CoCoToggleSwitch;

public class ItemViewHolder {
    public ImageView icon;
    public TextView title;
    public View container;
    public CoCoToggleSwitch toggle;
    SwitchListener listener;
    int position;

    ItemViewHolder() {
    }
}
