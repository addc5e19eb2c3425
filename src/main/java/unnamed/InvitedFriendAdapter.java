/*
 * List adapter for the invited friend list. It keeps its own list of GroupInfo2 entries:
 * InvitedFriendListCallback replaces it through setItems for page 1 and extends it through
 * addItems for later pages. Each entry is bound into a recycled row showing avatar, name, subtitle
 * and level.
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

import java.util.ArrayList;
import java.util.List;

public class InvitedFriendAdapter extends BaseAdapter {
    private Context context;
    /**
     * Incoming lists are copied into this list, so later changes to a caller's list do not appear
     * here.
     */
    private ArrayList<GroupInfo2> items = new ArrayList<GroupInfo2>();

    public InvitedFriendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the same value as getCount. InvitedFriendListCallback compares it with the server
     * total to detect that every entry is loaded.
     */
    public int size() {
        return this.items.size();
    }

    /**
     * A null list just clears the adapter, and the view is notified in both cases.
     */
    public void setItems(List<GroupInfo2> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<GroupInfo2> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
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
        // The position serves as the id, so ids follow positions rather than entries after
        // setItems replaces the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder2 holder;
        // Child views are inflated and cached in a FriendViewHolder2 only for new rows; recycled
        // rows reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_invited_friend, null);
            holder = new FriendViewHolder2();
            holder.avatar = (ImageView) convertView.findViewById(R.id.task_friend_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.task_friend_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.task_friend_subtitle);
            holder.level = (TextView) convertView.findViewById(R.id.task_friend_level);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder2) convertView.getTag();
        }
        // Only the first row gets the selectable white shape, and every other row is set back to
        // transparent. The reset is needed because a recycled row may still carry the first row's
        // background.
        if (position == 0) {
            convertView.setBackgroundResource(R.drawable.shape_white_selectable_item);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        GroupInfo2 friend = items.get(position);
        // Fields are used as stored: the name value feeds the thumbnail loader and the key fills
        // the name text. The description gets a fixed suffix, and a level of 5 shows LV5.
        ImageLoadHelper.displayThumbnail(friend.getName(), holder.avatar, R.drawable.default_user_icon);
        holder.name.setText(friend.getKey());
        holder.subtitle.setText(friend.getDesc() + "和你结伴");
        holder.level.setText("LV" + friend.getLevel());
        return convertView;
    }
}
