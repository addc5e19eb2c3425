/*
 * Holds the four child views of one bag grid cell, so getView can reuse them without repeated
 * findViewById calls.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 背包物品列表项视图持有者
 *
 */
public class BagGridViewHolder {
    ViewGroup container;
    ImageView logoImage;
    TextView nameText;
    TextView numText;

    BagGridViewHolder() {}
}
