/*
 * ListView adapter over a list of GiftInfo that it owns. setItems replaces the rows on refresh,
 * addItems appends a page, and both call notifyDataSetChanged. getView inflates item_my_gift only
 * for new rows and keeps their four views in a Holder tag for reuse.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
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
 * Rows of the received-gifts list (common MyGiftsListFragment): the gifts GiftManager parses from
 * "pay.get_my_items_i_gain" (GiftInfo): icon, name and number of the gift, who gave it and when.
 */
public class MyGiftsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Callers' lists are copied in with addAll, so changing them later has no effect here;
     * getItems, though, returns this live list itself.
     */
    private final List<GiftInfo> items = new ArrayList<GiftInfo>();

    public MyGiftsAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows (a refresh). */
    public void setItems(List<GiftInfo> gifts) {
        items.clear();
        // A null list simply leaves the adapter empty.
        if (gifts != null) items.addAll(gifts);
        notifyDataSetChanged();
    }

    /** Appends a page (load more). */
    public void addItems(List<GiftInfo> gifts) {
        if (gifts != null) items.addAll(gifts);
        notifyDataSetChanged();
    }

    public List<GiftInfo> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GiftInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The giver's name as shown: the contact's name when known, else the uid. */
    static String giverName(GiftInfo gift) {
        ContactService contacts = ServiceLocator2.get(ContactService.class);
        // The uid is shown when the service is missing or has no contact for it: uid 1234 without
        // a contact shows "1234".
        ContactInfo contact = contacts != null ? contacts.getContact(gift.getPayUid()) : null;
        return contact != null ? contact.getShowName() : String.valueOf(gift.getPayUid());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the list's layout params
            // without attaching it twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_gift, parent, false);
            holder = new Holder();
            holder.icon = (ImageView) convertView.findViewById(R.id.my_gift_icon);
            holder.name = (TextView) convertView.findViewById(R.id.my_gift_name);
            holder.from = (TextView) convertView.findViewById(R.id.my_gift_from);
            holder.time = (TextView) convertView.findViewById(R.id.my_gift_time);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GiftInfo gift = items.get(position);
        ImageLoadHelper.displayImage(gift.getItemIcon(), holder.icon, R.drawable.default_icon);
        holder.name.setText(gift.getItemName() + " x" + gift.getNumber());
        holder.from.setText(giverName(gift));
        // buytime is in seconds
        holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", gift.getBuyTime() * 1000L));
        return convertView;
    }

    static class Holder {
        ImageView icon;
        TextView name;
        TextView from;
        TextView time;
    }
}
