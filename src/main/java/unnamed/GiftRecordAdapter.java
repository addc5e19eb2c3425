/*
 * Lists gift records, one `ContactItem` per row, showing a picture, a name and a "×" count. Its
 * rows are held in a private list that `setItems` replaces as a whole and then announces through
 * `notifyDataSetChanged`.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is owned by the adapter; callers' lists are copied into it and never kept.
     */
    private List<ContactItem> items = new ArrayList();

    public GiftRecordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ContactItem> list) {
        // A null list is ignored, so the old rows stay; an empty list clears every row.
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        GiftRecordViewHolder giftRecordViewHolder;
        if (view == null) {
            // A null parent is passed, so the root layout params from the XML are not applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_sg_gift, null);
            giftRecordViewHolder = new GiftRecordViewHolder();
            giftRecordViewHolder.icon = (ImageView) view.findViewById(R.id.gift_logo_img);
            giftRecordViewHolder.name = (TextView) view.findViewById(R.id.gift_name);
            giftRecordViewHolder.number = (TextView) view.findViewById(R.id.gift_num);
            view.setTag(giftRecordViewHolder);
        } else {
            giftRecordViewHolder = (GiftRecordViewHolder) view.getTag();
        }
        ContactItem contactItem = this.items.get(i);
        ImageLoadHelper.displayImage(contactItem.getPicUrl(), giftRecordViewHolder.icon, R.drawable.head_unkonw_r);
        giftRecordViewHolder.name.setText(contactItem.getName());
        // A count of 5 shows as "×5".
        giftRecordViewHolder.number.setText("×" + contactItem.getNumber());
        return view;
    }
}
