/*
 * Holds the views of one RankExpandableAdapter row plus the action key that the item listeners
 * pass to the adapter once the user confirms.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder2 {

    public View container;
    public ImageView avatar;
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;
    public String actionKey;        // 用户点击后，带入请求的参数

    final RankExpandableAdapter owner;
    public ItemViewHolder2(final RankExpandableAdapter owner) {
        super();
        this.owner = owner;
    }

}
