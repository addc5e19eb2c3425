/*
 * Presents GroupInfo items in an expandable list, with headers from groupNames and children looked
 * up in groupChildren by header name. Both collections are held by reference, and the setters swap
 * them without notifying, so callers must call notifyDataSetChanged afterwards for the list to
 * redraw. A header with no map entry is treated as an empty group: getChildrenCount returns 0 and
 * getChild returns null. Child rows are recycled through a GroupViewHolder2 stored in the view
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class GroupListAdapter4 extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groupNames;
    private HashMap<String, List<GroupInfo>> groupChildren;

    /**
     * Replaces the reference only; the adapter neither copies the list nor redraws.
     */
    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    public void setGroupChildren(HashMap<String, List<GroupInfo>> groupChildren) {
        this.groupChildren = groupChildren;
    }

    public GroupListAdapter4(Context context, List<String> groupNames, HashMap<String, List<GroupInfo>> groupChildren) {
        super();
        this.context = context;
        this.groupNames = groupNames;
        this.groupChildren = groupChildren;
    }

    public int getGroupCount() {
        return this.groupNames.size();
    }

    public int getChildrenCount(int groupPosition) {
        int result;
        // A header without a map entry counts as 0 children.
        if(this.groupChildren.get(this.groupNames.get(groupPosition)) != null) {
            result = this.groupChildren.get(this.groupNames.get(groupPosition)).size();
        }
        else {
            result = 0;
        }

        return result;
    }

    public Object getGroup(int groupPosition) {
        return this.groupNames.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        Object child;
        // Returns null for a header with no entry; getChildView checks for that before binding.
        if(this.groupChildren.get(this.groupNames.get(groupPosition)) != null) {
            child = this.groupChildren.get(this.groupNames.get(groupPosition)).get(childPosition);
        }
        else {
            child = null;
        }

        return child;
    }

    public long getGroupId(int groupPosition) {
        return ((long) groupPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return ((long) childPosition);
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Object groupName = this.getGroup(groupPosition);
        if(convertView == null) {
            // Inflated only for a fresh header; the text is set again on every bind.
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903509, null);
        }

        TextView groupTextView = (TextView)convertView.findViewById(2131427426);
        // groupNames holds Strings, so the cast to CharSequence always succeeds.
        groupTextView.setText(((CharSequence)groupName));
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GroupViewHolder2 holder;
        if(convertView == null) {
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903508, null);
            holder = new GroupViewHolder2(this);
            holder.avatar = (ImageView)convertView.findViewById(2131428992);
            holder.nameText = (TextView)convertView.findViewById(2131428993);
            holder.countText = (TextView)convertView.findViewById(2131428994);
            // The holder in the tag lets recycled child rows skip the three view lookups.
            convertView.setTag(holder);
        }
        else {
            holder = (GroupViewHolder2)convertView.getTag();
        }

        GroupInfo group = (GroupInfo)this.getChild(groupPosition, childPosition);
        if(group != null) {
            ImageLoadHelper.displayThumbnail(group.getLogo(), holder.avatar, 2130838333);
            holder.nameText.setText(group.getGroup_name());
            // Shows current over maximum members, e.g. 12 of 50 gives 12/50.
            holder.countText.setText(group.getCur_mem_num() + "/" + group.getMax_mem_num());
        }

        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
