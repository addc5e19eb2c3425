/*
 * Backs the family shop RecyclerView. Each row shows an item's icon, name, purchases left today
 * and price, plus a buy button whose label and background reflect whether the item can be bought.
 * The level read from ItemApi is passed to BuyClickListener, and purchase results come back
 * through StatusListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter {
    /**
     * Receives every purchase result from BuyResultCallback.
     */
    StatusListener listener;
    private List<GoodsInfo> items;
    Context context;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((ShopViewHolder)holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public ShopAdapter(Context context, StatusListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList();
    }

    /**
     * Replaces the rows with list's elements, and null or empty leaves none. No change
     * notification is sent here, so the caller must refresh the view.
     */
    public void setItems(List<GoodsInfo> list) {
        this.items.clear();
        if(list != null && list.size() > 0) {
            this.items.addAll(list);
        }

    }

    public ShopViewHolder createHolder(ViewGroup parent, int viewType) {
        // A null context throws when a row is created, while bindHolder just skips binding.
        if(this.context != null) {
            View itemView = LayoutInflater.from(this.context).inflate(2130903404, parent, false);
            return new ShopViewHolder(this, itemView);
        } else {
            throw new IllegalStateException("FamilyShop RecyclerViewAdapter context be null.");
        }
    }

    public void bindHolder(ShopViewHolder holder, int position) {
        if(this.context != null) {
            GoodsInfo item = this.items.get(position);
            ImageLoadHelper.displayImage(item.getIconUrl(), holder.avatar, 2130838347);
            holder.name.setText(item.getName());
            if(item.getScore() == 0) {
                holder.remainCount.setText("今日购买次数已用完");
            } else {
                holder.remainCount.setText(String.format("今日还可购买%d次", new Object[]{Integer.valueOf(item.getScore())}));
            }

            holder.price.setText("" + item.getLevel());
            holder.buyButton.setText("购买");
            holder.buyButton.setBackgroundResource(2130837748);
            // The level is read once per bind, and BuyClickListener checks purchases against this
            // same value.
            int level = ServiceLocator.get(ItemApi.class).itemCount();
            if(item.getScore() == 0) {
                holder.buyButton.setText("购买");
                holder.buyButton.setBackgroundResource(2130837758);
            }

            // Runs after the score check, so a level shortfall overrides its label. For example,
            // rank 5 against level 3 shows the level requirement even when no purchases remain.
            if(item.getRank() > level) {
                holder.buyButton.setText(String.format("Lv.%d可买", new Object[]{Integer.valueOf(item.getRank())}));
                holder.buyButton.setBackgroundResource(2130837758);
            }

            holder.buyButton.setOnClickListener(new BuyClickListener(this, item, level));
        }
    }

    public int getItemCount() {
        return this.items.size();
    }
}
