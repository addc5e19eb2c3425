/*
 * Holds the icon and count label of one gift row. OpenLuckyBagGiftAdapter stores it in a recycled
 * row's tag so it can skip repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GiftViewHolder3 {
    final OpenLuckyBagGiftAdapter adapter;


    public ImageView icon;
    // 礼物数量
    public TextView countText;

    GiftViewHolder3(OpenLuckyBagGiftAdapter adapter) {
        this.adapter = adapter;
    }
}
