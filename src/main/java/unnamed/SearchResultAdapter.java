/*
 * Shows search results in an expandable list. setGroupNames and setChildren copy the caller's
 * headers and name-keyed child lists into collections this adapter owns. Group 0's children are
 * drawn as contacts and every other group's as groups. Child rows are recycled with a
 * GroupedViewHolder kept in each view's tag. The setters do not notify, so callers call
 * notifyDataSetChanged after updating both.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SearchResultAdapter extends BaseExpandableListAdapter {
    /**
     * Built from ContactsExpandableAdapter's class name, so log lines carry that tag.
     */
    protected final String TAG;

    private Context context;
    private List<String> groupNames;
    private HashMap<String, List<Objects>> children;

    public SearchResultAdapter(Context context) {
        super();
        this.TAG = ContactsExpandableAdapter.class.getSimpleName();
        this.context = context;
        this.groupNames = new ArrayList();
        this.children = new HashMap();
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Children are keyed by the same header strings that setGroupNames supplies.
        return this.children.get(this.groupNames.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions; hasStableIds returns false, so the list does not rely on them across
        // updates.
        return ((long) childPosition);
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GroupedViewHolder holder;
        // Type depends only on the group: group 0 gives 1 (contact), any other group gives 2
        // (group).
        int type = this.getChildType(groupPosition, childPosition);
        if(convertView == null) {
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903510, null);
            holder = new GroupedViewHolder(this);
            holder.avatar = (ImageView)convertView.findViewById(2131428995);
            holder.nameText = (TextView)convertView.findViewById(2131428996);
            holder.countText = (TextView)convertView.findViewById(2131428994);
            // The holder in the tag lets a recycled row skip the three findViewById calls.
            convertView.setTag(holder);
        }
        else {
            holder = (GroupedViewHolder)convertView.getTag();
        }

        switch(type) {
            case 1: {
                ContactInfo contact = (ContactInfo) this.getChild(groupPosition, childPosition);
                holder.nameText.setText(contact.getShowName());
                // Rows of both types share one layout and get recycled across groups, so each
                // branch sets the count's visibility.
                holder.countText.setVisibility(View.GONE);
                ImageLoadHelper.displayThumbnail(contact.getHeadImgUrl(), holder.avatar, 2130838347);
                break;
            }
            case 2: {
                GroupInfo group = (GroupInfo) this.getChild(groupPosition, childPosition);
                holder.nameText.setText(group.getGroup_name());
                holder.countText.setVisibility(View.VISIBLE);
                // The current member count fills the %d slot, e.g. 7 members puts 7 into the
                // pattern.
                holder.countText.setText(String.format("(%d\u4eba)", new Object[]{Integer.valueOf(group.getCur_mem_num())}));
                ImageLoadHelper.displayThumbnail(group.getLogo(), holder.avatar, 2130838333);
                break;
            }
            // Only logs, because getChildType returns only 1 or 2.
            default: {
                Logger2.d(this.TAG, "Unknown child type");
                break;
            }
        }

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        int result;
        // A header with no map entry reports 0 children instead of throwing.
        if(this.children != null && this.groupNames != null && this.children.get(this.groupNames.get(groupPosition)) != null) {
            result = this.children.get(this.groupNames.get(groupPosition)).size();
        }
        else {
            result = 0;
        }

        return result;
    }

    public Object getGroup(int groupPosition) {
        return this.groupNames.get(groupPosition);
    }

    public int getGroupCount() {
        int result;
        // A null header list counts as zero groups.
        if(this.groupNames == null) {
            result = 0;
        }
        else {
            result = this.groupNames.size();
        }

        return result;
    }

    public long getGroupId(int groupPosition) {
        return ((long) groupPosition);
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupName = (String)this.getGroup(groupPosition);
        if(convertView == null) {
            // Inflated only for a fresh header; the text is reset on every bind.
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903511, null);
        }

        TextView groupTextView = (TextView)convertView.findViewById(2131427426);
        groupTextView.setText(groupName);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public int getChildTypeCount() {
        // Each value getChildType returns must be below this count; 1 and 2 both are.
        return 3;
    }

    public int getChildType(int groupPosition, int childPosition) {
        return groupPosition == 0 ? 1 : 2;
    }

    public void setChildren(HashMap<String, List<Objects>> map) {
        // Clears and then copies the entries, so the caller's map is not kept; a null map makes
        // putAll throw after the old entries are already gone.
        this.children.clear();
        this.children.putAll(map);
    }

    public void setGroupNames(List<String> list) {
        // The order of groups follows this list; a name with no entry from setChildren shows zero
        // children.
        this.groupNames.clear();
        this.groupNames.addAll(list);
    }
}
