/*
 * Supplies gift rows for a list on the lucky-bag opening screen. setGifts copies the given gifts
 * into the adapter's own list and notifies the list view. getView reuses rows through a
 * GiftViewHolder3 kept in the view tag, loads each gift's picture, and builds a "name×number"
 * label with the "×number" part colored.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.OpenLuckyBagActivity;

import java.util.ArrayList;
import java.util.List;

public class OpenLuckyBagGiftAdapter extends BaseAdapter {
    final OpenLuckyBagActivity activity;

    /**
     * The adapter owns this list, so later changes to the caller's list have no effect until
     * setGifts is called again.
     */
    private List<ContactItem> gifts = new ArrayList<>();

    public OpenLuckyBagGiftAdapter(OpenLuckyBagActivity activity) {
        this.activity = activity;
    }

    public void setGifts(ArrayList<ContactItem> gifts) {
        // A null argument keeps the current gifts and sends no change notice. An empty list clears
        // the rows.
        if (gifts != null) {
            this.gifts.clear();
            this.gifts.addAll(gifts);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder3 holder;
        // A new row is inflated and its holder stored in the tag. A recycled row must carry a
        // GiftViewHolder3 tag, and only this method sets one.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_open_gift, null);
            holder = new GiftViewHolder3(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.gift_img);
            holder.countText = (TextView) convertView.findViewById(R.id.gift_num);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder3) convertView.getTag();
        }
        ContactItem gift = gifts.get(position);
        ImageLoadHelper.displayHeadImage(gift.getPicUrl(), holder.icon, R.drawable.head_unkonw_r);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(gift.getName() + "×" + gift.getNumber());
        // The span starts at the name's length and runs to the end, so it colors only the "×" and
        // the number. For name "Rose" and number 5, the text "Rose×5" has length 6 and indices 4
        // to 6 are colored.
        builder.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.new_c1)), gift.getName().length(),
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.countText.setText(builder);
        return convertView;
    }
}
