/*
 * Variant of GiftGridAdapter2 whose extra binding hides the money-type view and shows the item's
 * extra flag as a count. For example, an extra flag of 5 displays "x5" in the new_c7 color.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.common.R;

import java.util.List;

public class GiftNumberAdapter extends GiftGridAdapter2 {
    public GiftNumberAdapter(Context context, List<GiftConfigItem> giftConfigItems) {
        super(context, giftConfigItems);
    }

    @Override
    protected void bindExtra(GiftConfigItem giftConfigItem, GiftViewHolder2 viewHolder2) {
        viewHolder2.moneyType.setVisibility(View.GONE);
        viewHolder2.priceView.setTextColor(this.mContext.getResources().getColor(R.color.new_c7));
        viewHolder2.priceView.setText(String.format("x%d", new Object[]{Integer.valueOf(giftConfigItem.getExtraFlag())}));
    }
}
