/*
 * Binds gift configuration items into grid cells that reuse views through `GiftViewHolder2`. Each
 * cell shows the icon, name, price and currency, plus optional badge, corner and lock images.
 * Selection state lives in the `ConfigApi` service, not in the adapter. Clicks and highlighting
 * read that state, and in strict mode `getView` can also write it. Subclasses add binding through
 * `bindExtra`. The `mType` value set through `setType` changes how locks are treated.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.List;

public class GiftGridAdapter2 extends BaseAdapter {
    private List<GiftConfigItem> gifts;
    private LayoutInflater inflater;
    private GiftSelectListener listener;
    protected Context mContext;
    /**
     * When the value is 3, locked items are never shown as locked, and clicks on them select
     * instead of opening the unlock dialog.
     */
    protected int mType;
    /**
     * When this is true, the first cell may auto-select its item; see the check near the end of
     * `getView`.
     */
    private boolean mUseStrictSelectLogic = false;

    public GiftGridAdapter2(Context context, List<GiftConfigItem> list) {
        this.inflater = LayoutInflater.from(context);
        this.gifts = list;
        this.mContext = context;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void enableStrictSelectLogic() {
        this.mUseStrictSelectLogic = true;
    }

    public int getCount() {
        return this.gifts.size();
    }

    public Object getItem(int position) {
        return this.gifts.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * A recycled view keeps its old listener, background and visibilities, so every branch below
     * resets each of them explicitly.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        GiftViewHolder2 vh;
        GiftConfigItem giftConfigItem = this.gifts.get(position);
        if (view == null) {
            vh = new GiftViewHolder2(this);
            // Inflating with a null parent drops the layout params of the XML root, and `GridView`
            // supplies its own.
            view = this.inflater.inflate(R.layout.gift_layout, null);
            vh.giftIcon = (ImageView) view.findViewById(R.id.gift_icon);
            vh.expensiveImage = (ImageView) view.findViewById(R.id.expensive_image);
            vh.cornerImage = (ImageView) view.findViewById(R.id.corner_image);
            vh.moneyType = (ImageView) view.findViewById(R.id.money_type);
            vh.lockImage = (ImageView) view.findViewById(R.id.lock);
            vh.giftName = (TextView) view.findViewById(R.id.gift_name);
            vh.priceView = (TextView) view.findViewById(R.id.price);
            view.setTag(vh);
        } else {
            vh = (GiftViewHolder2) view.getTag();
        }
        // Id -1 marks a blank filler cell: every child is hidden, and any click listener or
        // background left by a recycled view is removed.
        if (giftConfigItem.getItemId() == -1) {
            view.setOnClickListener(null);
            view.setBackground(null);
            vh.giftIcon.setVisibility(View.GONE);
            vh.expensiveImage.setVisibility(View.GONE);
            vh.cornerImage.setVisibility(View.GONE);
            vh.moneyType.setVisibility(View.GONE);
            vh.giftName.setVisibility(View.GONE);
            vh.priceView.setVisibility(View.GONE);
            vh.lockImage.setVisibility(View.GONE);
        } else {
            // The filler branch may have hidden these views in a recycled cell, so they are shown
            // again first. The image views are then narrowed by the checks that follow.
            vh.giftIcon.setVisibility(View.VISIBLE);
            vh.expensiveImage.setVisibility(View.VISIBLE);
            vh.cornerImage.setVisibility(View.VISIBLE);
            vh.moneyType.setVisibility(View.VISIBLE);
            vh.giftName.setVisibility(View.VISIBLE);
            vh.priceView.setVisibility(View.VISIBLE);
            vh.giftName.setText(giftConfigItem.getItemName());
            if (giftConfigItem.isExpensive()) {
                vh.expensiveImage.setVisibility(View.VISIBLE);
                ImageLoadHelper.displayImage(giftConfigItem.getExpensiveIcon(), vh.expensiveImage, R.drawable.pic_valuable);
            } else {
                vh.expensiveImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(giftConfigItem.getCornerMark())) {
                vh.cornerImage.setVisibility(View.VISIBLE);
                ImageLoadHelper.displayImage(giftConfigItem.getCornerMark(), vh.cornerImage, 0);
            } else {
                vh.cornerImage.setVisibility(View.GONE);
            }
            // Price type 2 shows the gold price in the gold colour. Every other type, including 1,
            // shows `getPrice()` with the other icon and colour.
            if (giftConfigItem.getPriceType() == 2) {
                vh.moneyType.setImageResource(R.drawable.icon3_jinbi);
                vh.priceView.setText(String.valueOf(giftConfigItem.getGoldPrice()));
                vh.priceView.setTextColor(mContext.getResources().getColor(R.color.gold_default));
            } else {
                vh.moneyType.setImageResource(R.drawable.icon3_zuanshi);
                vh.priceView.setText(String.valueOf(giftConfigItem.getPrice()));
                vh.priceView.setTextColor(mContext.getResources().getColor(R.color.new_c1));
            }
            view.setOnClickListener(new GiftItemClickListener(this, giftConfigItem));
            // The item that `ConfigApi` reports as valid gets the selected drawable, and every
            // other cell gets a plain colour. A click changes the service state, so cells repaint
            // only when the adapter is notified.
            if (ServiceLocator2.getService(ConfigApi.class).isConfigItemValid(giftConfigItem)) {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.xuanzhong));
            } else {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.new_c10));
            }
            ImageLoadHelper.displayImage(giftConfigItem.getItemIcon1(), vh.giftIcon, R.drawable.liwumorentu);
            // The lock badge shows only when three things all hold: the item is locked, the user
            // does not own it, and `mType` is not 3. `GiftItemClickListener` tests the same
            // condition, so change both together.
            if (giftConfigItem.getLocked() == 1) {
                if (!ServiceLocator2.getService(ConfigApi.class).hasConfigItem(giftConfigItem.getItemId()) && this.mType != 3) {
                    vh.lockImage.setVisibility(View.VISIBLE);
                    // Both requests target the same view, so for locked cells the second icon
                    // replaces the first one requested above.
                    ImageLoadHelper.displayImage(giftConfigItem.getItemIcon2(), vh.giftIcon, R.drawable.liwumorentu);
                } else {
                    vh.lockImage.setVisibility(View.GONE);
                }
            } else {
                vh.lockImage.setVisibility(View.GONE);
            }
            // Strict mode auto-selects the cell at position 0 when it has price type 1 and no
            // default config exists yet. Because `setConfigItem` runs during binding, a later
            // `getView` pass sees a non-null default and does not repeat it.
            if (this.mUseStrictSelectLogic && position == 0 && giftConfigItem.getPriceType() == 1 && ServiceLocator2.getService(ConfigApi.class).getDefaultConfig() == null) {
                ServiceLocator2.getService(ConfigApi.class).setConfigItem(giftConfigItem);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.new_c12));
            }
            bindExtra(giftConfigItem, vh);
        }
        return view;
    }

    /**
     * An empty hook that runs last for real items, never for filler cells, so subclasses can
     * override it to bind extra views.
     */
    protected void bindExtra(GiftConfigItem giftConfigItem, GiftViewHolder2 vh) {
    }

    public void setListener(GiftSelectListener giftSelectListener) {
        this.listener = giftSelectListener;
    }
}
