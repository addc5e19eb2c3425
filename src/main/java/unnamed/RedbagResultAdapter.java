/*
 * List adapter showing who received a red packet: each row shows avatar, nickname and amount, plus
 * a top-gainer icon. It keeps its own list of items and reuses row views through a
 * ResultViewHolder stored in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class RedbagResultAdapter extends BaseAdapter {

    /**
     * setItems copies into this list, so later changes to the caller's list do not alter the rows.
     */
    private List<RedPacketGain> items = new ArrayList<>();
    private Context context;
    /**
     * When false, the top-gainer icon is hidden on every row, including rank 1.
     */
    private boolean showMost = false;

    public RedbagResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and keeps the current rows; an empty list clears them and
     * notifies.
     */
    public void setItems(List<RedPacketGain> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * No notifyDataSetChanged here, so visible rows pick up the change only when they are next
     * bound.
     */
    public void setShowMost(boolean showMost) {
        this.showMost = showMost;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow list order rather than the item.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        // Inflates only when no recycled view is given; the holder saves the findViewById lookups
        // on reuse.
        if (convertView == null) {
            holder = new ResultViewHolder(this);
            convertView = View.inflate(context, R.layout.item_redbag_result, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_head_img);
            holder.nickName = (TextView) convertView.findViewById(R.id.item_nick_name);
            holder.gainedText = (TextView) convertView.findViewById(R.id.item_gained);
            holder.mostIcon = (ImageView) convertView.findViewById(R.id.gained_most);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        RedPacketGain item = items.get(pos);

        // head_unkonw_r is passed as the fallback drawable for the avatar.
        ImageLoadHelper.displayThumbnail(
                item.getHeadImgUrl(),
                holder.headImage,
                R.drawable.head_unkonw_r);

        holder.nickName.setText(item.getNickname());
        // Appending an empty string turns the amount into a String, which keeps an int amount from
        // being taken as a string resource id.
        holder.gainedText.setText(item.getAmount() + "");
        // Example: rank 1 with showMost true shows the icon; rank 1 with showMost false, or rank
        // 2, hides it. Both branches set visibility because a recycled row may carry the previous
        // row's state.
        if (item.getRank() == 1 && showMost) {
            holder.mostIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mostIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
