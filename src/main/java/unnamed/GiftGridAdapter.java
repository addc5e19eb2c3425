/*
 * Binds gift config items to grid cells. Each cell is inflated once and reused through a
 * GiftViewHolder stored in its tag. Every call then fills the icon, the name and a label with a
 * trailing price-type drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class GiftGridAdapter extends BaseListAdapter<GiftConfigItem> {
    public GiftGridAdapter(Context context) {
        super(context);
    }

    public static String getGiftKey(GiftConfigItem giftConfigItem) {
        return giftConfigItem.getItemIcon3();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GiftViewHolder viewHolder;
        GiftConfigItem giftConfigItem;
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // cell is first inflated.
        if (view == null) {
            view = getInflater().inflate(R.layout.grid_item_wolf_gift_item_layout, viewGroup, false);
            viewHolder = new GiftViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.gift_icon);
            viewHolder.name = (TextView) view.findViewById(R.id.gift_name);
            viewHolder.priceAndType = (TextView) view.findViewById(R.id.gift_price_and_type);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder) view.getTag();
        }
        // Every field is rebound on each call, because a recycled cell still shows the previous
        // item.
        giftConfigItem = getItem(position);
        ImageLoadHelper.displayHeadImage(getGiftKey(giftConfigItem), viewHolder.icon, R.drawable.liwumorentu);
        viewHolder.name.setText(giftConfigItem.getItemName());
        // Price types other than 1, 2 and 5 keep this null, which also clears an icon left on a
        // recycled cell.
        Drawable priceTypeIcon = null;
        if (giftConfigItem.getPriceType() == 1) {
            priceTypeIcon = CompatUtil.getDrawable3(getContext(), R.drawable.icon3_zuanshi);
        } else if (giftConfigItem.getPriceType() == 2) {
            priceTypeIcon = CompatUtil.getDrawable3(getContext(), R.drawable.icon3_jinbi);
        } else if (giftConfigItem.getPriceType() == 5) {
            priceTypeIcon = CompatUtil.getDrawable3(getContext(), R.drawable.icon_chart_bill);
        }
        // The label text is the gift level, not a price.
        viewHolder.priceAndType.setText(String.valueOf(giftConfigItem.getGiftLevel()));
        viewHolder.priceAndType.setCompoundDrawablesWithIntrinsicBounds(null, null, priceTypeIcon, null);
        return view;
    }
}
