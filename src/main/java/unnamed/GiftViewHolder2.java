/*
 * Holds one gift cell's views for `GiftGridAdapter2`. The fields are filled only when a cell is
 * first inflated, then reused through the view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class GiftViewHolder2 {
    ImageView cornerImage;
    ImageView expensiveImage;
    ImageView giftIcon;
    TextView giftName;
    ImageView lockImage;
    final GiftGridAdapter2 adapter;
    ImageView moneyType;
    TextView priceView;

    public GiftViewHolder2(GiftGridAdapter2 giftGridAdapter2) {
        this.adapter = giftGridAdapter2;
    }
}
