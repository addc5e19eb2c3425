/*
 * Backs the room member list, binding each SeatMember row with name, avatar, optional level, a
 * section label, a checkbox, and identity and vest badges. Setters configure selection behaviour
 * and the on-mic and locked uid sets. toggleSelect maintains selectedUids, which click listeners
 * read through getSelectedUids. The checkbox drawing in getView and the guards in toggleSelect
 * apply the same two rules, so a row that looks disabled also cannot be toggled.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomMemberAdapter extends BaseAdapter {

    private List<SeatMember> members;
    /**
     * Uids currently on the mic; they drive the section labels in getView.
     */
    private Set<Integer> onMicUids = new HashSet<>();
    private Context context;
    private int position = -1;
    private boolean checkable = false;
    private boolean selectAllowed = false;
    private boolean hideTitle = false;
    private boolean hideLevel = true;
    /**
     * Uids drawn greyed out and refused by toggleSelect, but only while checkable is true.
     */
    private Set<Integer> lockedUids = new HashSet<>();
    /**
     * Uids the user has ticked; within this class only toggleSelect changes them.
     */
    private Set<Integer> selectedUids = new HashSet<>();

    public RoomMemberAdapter(Context context) {
        super();
        this.context = context;
        members = new ArrayList<>();
    }

    /**
     * None of the flag setters, nor setLockedUids, calls notifyDataSetChanged, so set them before
     * the list is shown or refresh afterwards.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setSelectAllowed(boolean selectAllowed) {
        this.selectAllowed = selectAllowed;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public void setHideLevel(boolean hideLevel) {
        this.hideLevel = hideLevel;
    }

    public void setLockedUids(Set<Integer> uids) {
        lockedUids.clear();
        if (uids != null)
            lockedUids.addAll(uids);
    }

    /**
     * Returns the live set rather than a copy, so callers see later toggles and any change they
     * make affects the adapter.
     */
    public Set<Integer> getSelectedUids() {
        return selectedUids;
    }

    /**
     * Appends for paging, unlike setMembers, which replaces the list; a null list just triggers a
     * redraw.
     */
    public void addMembers(List<SeatMember> list) {
        if (list != null) {
            members.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show up
     * here.
     */
    public void setMembers(List<SeatMember> members) {
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
        }

        notifyDataSetChanged();
    }

    public void setOnMicUids(Set<Integer> micUids) {
        onMicUids.clear();
        if (micUids != null)
            onMicUids.addAll(micUids);
        notifyDataSetChanged();
    }

    public void setPosition(int position){
        this.position = position;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    /**
     * Returns null past the end instead of throwing; getView itself indexes members directly.
     */
    public SeatMember getMember(int position){
        if(position >= members.size()) return null;
        return members.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomMemberViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.room_member_list_item, parent, false);
            holder = new RoomMemberViewHolder(this);
            holder.headerImage = (ImageView) convertView.findViewById(R.id.room_member_header_image);
            holder.typeText = (TextView) convertView.findViewById(R.id.room_member_type_tv);
            holder.nameText = (TextView) convertView.findViewById(R.id.room_member_name_tv);
            holder.identityIcon = (ImageView) convertView.findViewById(R.id.room_member_identity);
            holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
            holder.vestIcon = (ImageView) convertView.findViewById(R.id.room_member_vest);
            holder.levelText = (TextView) convertView.findViewById(R.id.member_level);
            convertView.setTag(holder);
        } else {
            holder = (RoomMemberViewHolder) convertView.getTag();
        }

        SeatMember member = members.get(position);
        String type = null;
        // Labels act as section headers and assume on-mic members come first. The first row gets
        // the mic or audience label, and a later row gets the audience label only where it follows
        // an on-mic member. E.g. [A on mic, B on mic, C, D] labels A as on-mic and C as audience,
        // with no label on B or D.
        if (position == 0) {
            if (onMicUids.contains(member.getUid())) {
                type = "上麦者";
            } else {
                type = "听众";
            }
        } else {
            if(!onMicUids.contains(member.getUid())) {
                SeatMember prevMember = members.get(position - 1);
                if (onMicUids.contains(prevMember.getUid())) {
                    type = "听众";
                }
            }
        }

        String name = ServiceLocator2.getService(ContactService.class).getDisplayName(member.getUid(), member.getNickName());
        holder.nameText.setText(name);

        // hideTitle overrides the label computed above; the empty string then hides the view
        // below.
        if (hideTitle) type = "";

        if (TextUtils.isEmpty(type)) {
            holder.typeText.setVisibility(View.GONE);
        } else {
            holder.typeText.setText(type);
            holder.typeText.setVisibility(View.VISIBLE);
        }

        ImageLoadHelper.displayThumbnail(member.getHeadimgurl(), holder.headerImage,
                R.drawable.head_unkonw_r);

        if (hideLevel) {
            holder.levelText.setVisibility(View.GONE);
        } else {
            holder.levelText.setText(String.valueOf(member.getLevel()));
            holder.levelText.setVisibility(View.VISIBLE);
        }
        // Null when the member has no identity. A non-null identity both greys the checkbox in
        // select-allowed mode and picks the badge in setVestIcon.
        String identity = ServiceLocator2.getService(MainApi.class).getFormat(member.getUid());
        if (checkable || selectAllowed) {
            holder.checkbox.setVisibility(View.VISIBLE);
            // A selected member always shows the tick first; otherwise the grey variant marks a
            // row that toggleSelect refuses to change.
            if (selectedUids.contains(member.getUid())) {
                holder.checkbox.setImageResource(R.drawable.icon1_tick);
            } else if (checkable && lockedUids.contains(member.getUid())) {
                holder.checkbox.setImageResource(R.drawable.icon1_tick_gray_01);
            } else if (selectAllowed && identity != null) {
                holder.checkbox.setImageResource(R.drawable.icon1_tick_gray_01);
            } else {
                holder.checkbox.setImageResource(R.drawable.icon1_tick_gray);
            }
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }


        bindIdentity(holder, member, identity);
        BadgeIconMap.setBadgeImage(holder.vestIcon, member.getVestKey());
        return convertView;
    }

    /**
     * Hides the icon, then setVestIcon and bindRoleIcon both write to the same identityIcon view,
     * with the role call made last.
     */
    private void bindIdentity(RoomMemberViewHolder holder, SeatMember member, String identity) {

        holder.identityIcon.setVisibility(View.GONE);

        setVestIcon(holder.identityIcon, identity);
        bindRoleIcon(member, holder.identityIcon);


    }

    private void bindRoleIcon(SeatMember member, ImageView imageView) {
        BadgeImageHelper.displaySecondaryIcon(imageView, member.getRoleKey());
    }

/**
 * Known identity strings pick their badge; any non-null identity makes the view visible, and null
 * hides it.
 */
private void setVestIcon(ImageView view, String identity) {
	if (identity != null) {
		if (identity.equals("vest_host")) {
			view.setImageResource(R.drawable.icon3_fangzhu);
			} else if (identity.equals("vest_admin")) {
            	view.setImageResource(R.drawable.icon3_guanli);
            } else if (identity.equals("vest_1")) {
            	view.setImageResource(R.drawable.icon3_tuhao);
            } else if (identity.equals("vest_2")) {
            	view.setImageResource(R.drawable.icon3_guizu);
            } else if (identity.equals("vest_3")) {
            	view.setImageResource(R.drawable.icon3_jiabin);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    // Locked members and members that already hold an identity cannot be toggled.
    public void toggleSelect(int uid) {
        String identity = ServiceLocator2.getService(MainApi.class).getFormat(uid);
        if (checkable && lockedUids.contains(uid)) return;
        if (selectAllowed && identity != null) return;
        // Flips membership and redraws so the checkbox shows the new state.
        if (selectedUids.contains(uid)) {
            selectedUids.remove(uid);
        } else {
            selectedUids.add(uid);
        }
        notifyDataSetChanged();
    }
}
