package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the gift contribution board ("pay.diamond_board") below the top three: place, the
 * payer's avatar and name, and the diamonds given. The screens show the first three in their
 * header and take them out of the list, so row 0 here is the fourth place.
 * <p>
 * setData keeps the list given (not a copy): the screens' callbacks fill that same list and then
 * call notifyDataSetChanged().
 */
public class GiftOrderAdapter extends BaseAdapter {
    /** Places shown in the header above the list. */
    public static final int HEADER_PLACES = 3;

    private final Context context;
    private List<SessionViewState> rows = new ArrayList<SessionViewState>();

    public GiftOrderAdapter(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<? extends SessionViewState> data) {
        rows = data == null ? new ArrayList<SessionViewState>() : (List<SessionViewState>) data;
        notifyDataSetChanged();
    }

    public List<SessionViewState> getData() {
        return rows;
    }

    /** The place shown for a row: the rows start after the header's three. */
    public static int placeOf(int position) {
        return position + HEADER_PLACES + 1;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public SessionViewState getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return rows.get(position).getPayUid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_pay_gift_item, parent, false);
            holder = new Holder();
            holder.place = (TextView) convertView.findViewById(R.id.gift_order_place);
            holder.head = (ImageView) convertView.findViewById(R.id.gift_order_head);
            holder.name = (TextView) convertView.findViewById(R.id.gift_order_name);
            holder.diamond = (TextView) convertView.findViewById(R.id.gift_order_diamond);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SessionViewState row = rows.get(position);
        ContactInfo user = row.getUser();
        holder.place.setText(String.valueOf(placeOf(position)));
        holder.name.setText(user != null ? user.getShowName() : String.valueOf(row.getPayUid()));
        ImageLoadHelper.displayImage(user != null ? user.getHeadImgUrl() : null, holder.head, R.drawable.head_unkonw_r);
        holder.diamond.setText(String.valueOf(row.getScore()));
        return convertView;
    }

    static class Holder {
        TextView place;
        ImageView head;
        TextView name;
        TextView diamond;
    }
}
