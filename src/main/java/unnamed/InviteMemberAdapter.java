/*
 * Lists invitable friends with a check mark that is drawn from a list of picks kept by the
 * adapter. select and unselect change that list and refresh the rows. loadCandidates builds the
 * rows from the signed-in user's friends that have no pair with the group.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

import java.util.ArrayList;

/**
 * Friends that can be invited into a group, each with a check mark; the checked ones are the
 * selected members, in the order they were picked.
 */
public class InviteMemberAdapter extends BaseListAdapter<ContactInfo> {
    /**
     * Kept in the order picked, with no duplicates; getSelectedMembers returns this list itself,
     * not a copy.
     */
    private final ArrayList<ContactInfo> selected = new ArrayList<ContactInfo>();

    public InviteMemberAdapter(Context context) {
        super(context);
    }

    public ContactInfo getMember(int position) {
        return getItemAt(position);
    }

    public boolean isSelected(ContactInfo member) {
        return selected.contains(member);
    }

    /**
     * Null and already-picked members are skipped, but the rows still refresh.
     */
    public void select(ContactInfo member) {
        if (member != null && !selected.contains(member)) {
            selected.add(member);
        }
        notifyDataSetChanged();
    }

    public void unselect(ContactInfo member) {
        // Removing a member that was not picked changes nothing, but the rows still refresh.
        selected.remove(member);
        notifyDataSetChanged();
    }

    public ArrayList<ContactInfo> getSelectedMembers() {
        return selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_invite_group_member, parent, false);
        }
        ContactInfo member = getItem(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.invite_member_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.invite_member_name);
        ImageView check = (ImageView) convertView.findViewById(R.id.invite_member_check);
        ImageLoadHelper.displayThumbnail(member.getHeadImgUrl(), avatar, R.drawable.head_unkonw_r);
        name.setText(member.getShowName());
        // The mark is read again from the picks on each bind, so recycled rows always show the
        // current state.
        check.setImageResource(isSelected(member) ? R.drawable.game_checkbox_selected : R.drawable.game_checkbox);
        return convertView;
    }

    /**
     * The signed-in user's friends that are not members of the group yet.
     */
    public static ArrayList<ContactInfo> loadCandidates(int groupId) {
        ArrayList<ContactInfo> candidates = new ArrayList<ContactInfo>();
        GroupApi groupApi = ServiceLocator2.get(GroupApi.class);
        for (ContactInfo friend : ServiceLocator2.get(ContactService.class).getFriendsList()) {
            // A friend becomes a candidate only when getGroupPair returns null for the group and
            // that friend's uid. This takes one lookup per friend.
            if (groupApi.getGroupPair(groupId, friend.getUid()) == null) {
                candidates.add(friend);
            }
        }
        return candidates;
    }
}
