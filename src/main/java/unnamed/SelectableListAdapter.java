/*
 * Lists local address contacts by name, with a check image per row. Selection lives in
 * selectedItems, not in the views. getView redraws each recycled row from that set.
 * SelectableItemClickListener updates the set and the row together on a tap, then notifies the
 * OnItemCheckedListener if one is set.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectableListAdapter extends BaseAdapter {

    private Context context;
    private List<LocalAddressContact> items;

    OnItemCheckedListener listener;
    /**
     * A HashSet, so membership follows the contacts' equals and hashCode. It keeps selections
     * while rows scroll out and are reused.
     */
    Set<LocalAddressContact> selectedItems;

    public SelectableListAdapter(Context context, List<LocalAddressContact> items) {
        super();
        this.context = context;
        this.items = items;
        this.selectedItems = new HashSet<>();
    }

    public void setSelectionListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new SelectableViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectable, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.iv_selector);
            // Gives a fresh row a valid tag before any bind or tap reads it as an int.
            viewHolder.checkBox.setTag(R.drawable.rc_unchecked);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectableViewHolder) convertView.getTag();
        }

        final LocalAddressContact item = items.get(position);
        // Both the image and the tag are set from the set on every bind, so a reused row never
        // shows the previous contact's state.
        if (selectedItems.contains(item)) {
            viewHolder.checkBox.setImageResource(R.drawable.rc_checked);
            viewHolder.checkBox.setTag(R.drawable.rc_checked);
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.rc_unchecked);
            viewHolder.checkBox.setTag(R.drawable.rc_unchecked);
        }

        viewHolder.nameView.setText(items.get(position).getContactName());
        final int copyOfPosition = position;
        final SelectableViewHolder copyOfViewHolder = viewHolder;
        // The listener captures this bind's holder, item and position, and is replaced on each
        // bind.
        convertView.setOnClickListener(new SelectableItemClickListener(this, copyOfViewHolder, item, copyOfPosition));
        return convertView;
    }

}
