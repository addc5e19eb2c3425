/*
 * Backs a ListView of installed games whose rows show an icon, a name and a toggle that is open
 * when the game's id is in the selected set. Rows are inflated once, their views are cached in an
 * ItemViewHolder set as the view's tag, and reused rows are rebound by position. onItemClick takes
 * list positions with a header at 0, flips the clicked game's membership in the set, writes the
 * matching record flag and flips the row's toggle.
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

import com.valnetec.coco.activity.meset.SetVoiceballActivity;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VoiceballAdapter extends BaseAdapter {
    
    private final String logTag = VoiceballAdapter.class.getSimpleName();

    final SetVoiceballActivity activity;

    private Context context;

    /**
     * setItems keeps the caller's list itself rather than a copy, and may set it to null, which
     * getCount reports as 0 rows.
     */
    private List<InstalledGameInfo> items;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    private Set<Integer> selectedIds;

    public VoiceballAdapter(SetVoiceballActivity activity, Context context) {

        this.activity = activity;

        this.context = context;

        items = new ArrayList<InstalledGameInfo>();

        selectedIds = new HashSet<Integer>();

    }

    public void setItems(List<InstalledGameInfo> items) {

        this.items = items;

    }

    /**
     * Copies into a new set, so duplicates collapse and later changes to the caller's list are not
     * seen; null gives an empty set. Neither setter refreshes the view, so callers must call
     * notifyDataSetChanged.
     */
    public void setSelectedIds(List<Integer> selectedIds) {

        this.selectedIds = selectedIds == null ? new HashSet<Integer>()
                : new HashSet<Integer>(selectedIds);

    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();

    }

    public InstalledGameInfo getItemAt(int position) {

        return items.get(position);

    }

    @Override
    public long getItemId(int position) {

        // The position serves as the id, so ids follow position and are not stable when items
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder;

        if (convertView != null) {
            holder = (ItemViewHolder) convertView.getTag();
            holder.position = position;

        } else {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_voiceball, parent, false);

            holder = new ItemViewHolder();

            holder.icon = (ImageView) convertView
                    .findViewById(R.id.item_icon);

            holder.title = (TextView) convertView
                    .findViewById(R.id.item_title);
            holder.container = convertView
                    .findViewById(R.id.item_container);

            holder.toggle = (CoCoToggleSwitch) convertView
                    .findViewById(R.id.item_toggle);

            holder.position = position;

            holder.listener = new ItemToggleListener(this, holder);

            convertView.setTag(holder);
        }

        InstalledGameInfo item = getItemAt(position);
        String url = item.getGameLogoUrl();
        String name = item.getGameName();
        int id = item.getGameId();

        ImageLoadHelper.displayImageWithOptions(url, holder.icon,
                R.drawable.default_icon, ImageLoadHelper.roundedOptions6);

        holder.title.setText(name == null ? "" : name);

        if (selectedIds.contains(id)) {
            holder.toggle.setOpen(true, false);
        } else {
            holder.toggle.setOpen(false, false);
        }

        return convertView;

    }

    public void onItemClick(int position, View view) {

        // position 0 is the list header; items start at 1
        if (position == 0) {
            Logger2.log(logTag, "you clicked listview header @_@");
            return;
        }

        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        // The adapter's positions have no header, so list position 3 maps to item index 2.
        int itemId = getItemAt(position-1).getGameId();

        if (selectedIds.contains(itemId)) {
            // Set has no remove(int), so itemId is boxed and removed by value.
            selectedIds.remove(itemId);
            ServiceLocator2.get(RecordStore.class).setRecordFlag(itemId, true);
        } else {
            selectedIds.add(itemId);
            ServiceLocator2.get(RecordStore.class).setRecordFlag(itemId, false);
        }

        // A row without a holder tag still gets its set entry and flag updated; only its toggle is
        // left unchanged.
        if(holder != null) {
            holder.toggle.setOpen(!holder.toggle.isChecked(), true);
        }

    }

}
