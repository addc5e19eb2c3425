/*
 * Shows group members in an expandable list: each header is a group name, and its children are the
 * GroupMember entries stored under that name in the map. Child rows show a name, a role badge, a
 * head image and a badge icon. In edit mode they also show a remove control for members with a
 * larger role number than the viewer. The setters only swap references, so callers refresh the
 * list themselves, and groupNames and the map must stay in step since every name is used as a map
 * key.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class GroupMemberExpandableAdapter extends BaseExpandableListAdapter {
    Context context;

    private List<String> groupNames;
    /**
     * Keyed by the entries of groupNames; a name with no entry here makes getChild and
     * getChildrenCount throw.
     */
    private HashMap<String, List<GroupMember>> membersByGroup;
    private GroupMember selfMember;
    private boolean editable = false;
    ResultCallback3 helper;
    int userRole = 2;

    public GroupMemberExpandableAdapter(Context context, List<String> groupNames,
                                        HashMap<String, List<GroupMember>> membersByGroup,
                                        GroupMember selfMember, int userRole) {
        super();
        // Set up with the context passed in, before the field is assigned.
        helper = new RemoveMemberCallback(this, context);
        this.context = context;
        this.groupNames = groupNames;
        this.membersByGroup = membersByGroup;
        this.selfMember = selfMember;
        this.userRole = userRole;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.membersByGroup.get(this.groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.membersByGroup.get(this.groupNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groupNames == null ? 0 : groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {
        final GroupMember child = (GroupMember) getChild(groupPosition, childPosition);
        GroupMemberViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_grid_group_member, null);

            viewHolder = new GroupMemberViewHolder(this);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.ve_photo);
            viewHolder.badge = (ImageView) convertView.findViewById(R.id.iv_badge);
            viewHolder.actionIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_nick);
            viewHolder.roleView = (TextView) convertView.findViewById(R.id.tv_symbol);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupMemberViewHolder) convertView.getTag();
        }

        // The remove control appears only when the viewer's role number is smaller than the
        // child's. Viewer 1 over child 2 shows it, while viewer 2 over child 2 hides it. The view
        // named avatar acts as this remove control, with a fresh listener bound to this child.
        if (editable && selfMember != null) {
            if (selfMember.getMem_role() < child.getMem_role()) {
                viewHolder.avatar.setVisibility(View.VISIBLE);
                viewHolder.avatar.setOnClickListener(new RemoveMemberClickListener(this, child));
            } else {
                viewHolder.avatar.setVisibility(View.GONE);
            }
        } else {
            viewHolder.avatar.setVisibility(View.GONE);
        }

        // The icon is hidden first. The badge lookup then gets the viewer's own uid for their own
        // row and the contact's vest key for others, while a member missing from ContactService
        // gets no lookup at all.
        viewHolder.actionIcon.setVisibility(View.GONE);

        if (child.isMySelf()) {

            String uid = ServiceLocator2.getService(UserManager.class).getSelfUid();

            BadgeIconMap.setBadgeImage(viewHolder.actionIcon, uid);
        } else {
            ContactService contactService = ServiceLocator2.getService(ContactService.class);
            ContactInfo contact = contactService.getContact(child.getMem_uid());

            if (contact != null) {
                BadgeIconMap.setBadgeImage(viewHolder.actionIcon, contact.getVestKey());
            }
        }

        viewHolder.nameView.setText(child.getShowName());
        bindRoleBadge(viewHolder.roleView, child.getMem_role());

        // A new listener per bind captures this child, so a recycled row never acts on the member
        // it showed before.
        convertView.setOnClickListener(new GroupMemCardClickListener(this, child));
        String logo = child.getHeadUrl();
        // The member's head URL is loaded into the view held as badge, with a default drawable.
        ImageLoadHelper.displayThumbnail(logo, viewHolder.badge, R.drawable.deposit_btn_chat);
        return convertView;
    }

    /**
     * Role 1 and role 2 each get their own background, label and width (28 dp and 38 dp), and any
     * other role hides the view. The cast requires the view to sit in a RelativeLayout, and the
     * width is changed on the existing LayoutParams object.
     */
    public void bindRoleBadge(TextView view, int role) {
        if (role == 1) {
            view.setBackgroundResource(R.drawable.identity_host);
            view.setText("\u7fa4\u4e3b");
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.width = DensityUtil.dpToPx(28.0F);
            view.setVisibility(View.VISIBLE);
        } else if (role == 2) {
            view.setBackgroundResource(R.drawable.identity_manager);
            view.setText("\u7ba1\u7406\u5458");
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.width = DensityUtil.dpToPx(38.0F);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // Header rows use no view holder, so the letter TextView is looked up on every bind.
        String groupName = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_group_member_letter_header, null);
        }

        TextView item = (TextView) convertView.findViewById(R.id.tv_group_letter_header);
        item.setText(groupName);
        return convertView;
    }

    /**
     * Takes effect on the next getChildView calls; nothing here refreshes the list.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMembersByGroup(HashMap<String, List<GroupMember>> membersByGroup) {
        this.membersByGroup = membersByGroup;
    }

    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    public void setSelfMember(GroupMember selfMember) {
        this.selfMember = selfMember;
    }
}
