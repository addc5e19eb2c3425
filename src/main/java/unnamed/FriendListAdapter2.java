/*
 * Backs a selectable friend list. setFriends replaces the rows, and getView draws each friend with
 * a name, an optional letter header, a selection mark and an avatar. addSelected and
 * removeSelected edit a separate selection list that getView consults when it draws the mark. The
 * adapter keeps its own friends list and copies entries in, while getSelected hands out the live
 * selection list. Every mutating method calls notifyDataSetChanged so that the marks redraw.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter2 extends BaseAdapter {

    private Context context;
    private List<ContactInfo> friends;
    /**
     * Membership checks use ContactInfo.equals; duplicates are allowed, so a friend added twice
     * needs two removeSelected calls to lose its mark.
     */
    private ArrayList<ContactInfo> selectedFriends;
    /**
     * When false, no row shows a letter header.
     */
    private boolean showLetterIndex;

    public Object getItem(int position) {
        return this.getFriend(position);
    }

    public FriendListAdapter2(Context context, boolean showLetterIndex) {
        super();
        this.context = context;
        this.friends = new ArrayList();
        this.selectedFriends = new ArrayList();
        this.showLetterIndex = showLetterIndex;
    }

    /**
     * A null list just clears the rows; entries are copied, so later changes to the caller's list
     * are not seen here.
     */
    public void setFriends(List list) {
        this.friends.clear();
        if(list != null) {
            this.friends.addAll(((List<ContactInfo>) list));
        }

        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.friends.size();
    }

    public ContactInfo getFriend(int position) {
        return this.friends.get(position);
    }

    public long getItemId(int position) {
        return ((long) position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder3 holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.forward_friend_list_item, null);
            holder = new FriendViewHolder3(this);
            holder.avatar = (ImageView)convertView.findViewById(R.id.forward_friend_avatar);
            holder.letterText = (TextView)convertView.findViewById(R.id.forward_friend_letter);
            holder.nameText = (TextView)convertView.findViewById(R.id.forward_friend_name);
            holder.selectedIcon = (ImageView)convertView.findViewById(R.id.forward_friend_selected);
            convertView.setTag(holder);
        }
        else {
            holder = (FriendViewHolder3)convertView.getTag();
        }

        ContactInfo friend = this.friends.get(position);
        // The remark is shown unless it is null or empty, in which case the nickname is used.
        String displayName = TextUtils.isEmpty(friend.getRemark()) ? friend.getNickname() : friend.getRemark();
        holder.nameText.setText(displayName);
        // A header appears only where the letter changes from the row above: letters A, A, B give
        // headers on rows 0 and 2. Row 0 compares against an empty string, so it gets a header
        // unless its own letter is empty. This only groups correctly when the friends are sorted
        // by letter.
        String previousLetter = position - 1 >= 0 ? this.friends.get(position - 1).getFirstLocationChar() : "";
        String currentLetter = position >= 0 ? friend.getFirstLocationChar() : "";
        if(this.showLetterIndex && !previousLetter.equals(currentLetter)) {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.letterText.setText(friend.getFirstLocationChar());
        }
        else {
            holder.letterText.setVisibility(View.GONE);
        }

        // Both branches set the icon because a recycled row still shows the previous friend's
        // mark.
        if(this.selectedFriends.contains(friend)) {
            holder.selectedIcon.setImageResource(2130838441);
        }
        else {
            holder.selectedIcon.setImageResource(2130838443);
        }

        ImageLoadHelper.displayThumbnail(friend.getHeadImgUrl(), holder.avatar, 2130838347);
        return convertView;
    }

    public void removeSelected(ContactInfo friend) {
        this.selectedFriends.remove(friend);
        this.notifyDataSetChanged();
    }

    public void addSelected(ContactInfo friend) {
        this.selectedFriends.add(friend);
        this.notifyDataSetChanged();
    }

    public ArrayList<ContactInfo> getSelected() {
        // Returns the live list, so changes the caller makes alter selection without triggering a
        // redraw.
        return this.selectedFriends;
    }

    public boolean isSelected(ContactInfo friend) {
        return this.selectedFriends.contains(friend);
    }
}
