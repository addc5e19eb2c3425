/*
 * Binds blacklist entries to rows showing a contact's nickname, avatar and block date, each with a
 * remove control. Contact details are read from ContactService. When a contact is missing, the row
 * shows placeholders and a BlackListLoadCallback later calls notifyDataSetChanged, so the row
 * binds again. Removal runs through BlackListRemoveClickListener and RemoveBlackCallback, which
 * delete the entry from blackList by position and redraw.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.fragment.meset.BlackListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BlackListAdapter extends BaseAdapter {

    Context context;
    /**
     * Must be set through setBlackList before the list queries the adapter, because getCount and
     * getView dereference it directly.
     */
    List<UidTimeRecord> blackList;

    private BlackListFragment fragment;

    /**
     * Holds the uids this adapter instance has already passed to loadContacts; nothing here
     * removes them.
     */
    private final Set<Integer> requestedUids = new HashSet<Integer>();

    public BlackListAdapter(BlackListFragment fragment) {
        this.fragment = fragment;
        // getActivity is read once here, so the fragment must already be attached when the adapter
        // is built.
        this.context = fragment.getActivity();
    }

    public void setBlackList(List<UidTimeRecord> blacklist) {
        this.blackList = blacklist;
    }

    @Override
    public int getCount() {
        return blackList.size();
    }

    @Override
    public Object getItem(int position) {
        return blackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        UidTimeRecord blackEntry = blackList.get(position);
        BlackListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_black_list, null);
            holder = new BlackListViewHolder(this);
            holder.removeView = (TextView) convertView.findViewById(R.id.item_black_list_remove);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.item_black_list_avatar);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.item_black_list_nickname);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_black_list_date);
            convertView.setTag(holder);
        } else {
            holder = (BlackListViewHolder) convertView.getTag();
        }

        ContactInfo contactInfo = ServiceLocator2.get(ContactService.class).getContact(
                blackEntry.getUid());
        // A missing contact starts one load per user, so later binds do not request the same user
        // again.
        if (contactInfo == null) {
            List<Integer> lostList = new ArrayList<Integer>();
            lostList.add(blackEntry.getUid());
            if (requestedUids.add(blackEntry.getUid())) {
                ServiceLocator2.get(ContactService.class).loadContacts(lostList,
                        new BlackListLoadCallback(this, context));
            }
            // Clearing the nickname and resetting the avatar matters because a recycled row may
            // still show the previous contact.
            holder.nicknameView.setText("");
            holder.avatarView.setImageResource(R.mipmap.ic_default_normal_avatar);
        } else {
            holder.nicknameView.setText(contactInfo.getNickname());
            // Remote loading is tried only for a non-null head URL matching Patterns.WEB_URL; any
            // other value falls back to the default avatar resource.
            if (contactInfo.getHeadImgUrl() != null && Patterns.WEB_URL.matcher(contactInfo.getHeadImgUrl()).matches()) {
                ImageLoadHelper.displayThumbnail(contactInfo.getHeadImgUrl(), holder.avatarView, R.mipmap.ic_default_circle_avatar_small);
            } else {
                holder.avatarView.setImageResource(R.mipmap.ic_default_normal_avatar);
            }
        }
        // The stored time is parsed with the yyyy-MM-dd pattern and formatted back with the same
        // pattern before it is placed after the label.
        holder.dateView.setText(String.format("拉黑时间 %s",
                TimeUtils.formatTime(TimeUtils.parseTime(blackEntry.getTime(), "yyyy-MM-dd"),
                        "yyyy-MM-dd")));
        // A new listener carrying this row's entry and position is attached on every bind, so a
        // recycled view never keeps the previous row's target.
        holder.removeView.setOnClickListener(new BlackListRemoveClickListener(this, blackEntry, position));

        return convertView;
    }


}
