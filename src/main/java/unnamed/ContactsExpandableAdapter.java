/*
 * Feeds an expandable list whose group headers come from groupNames and whose children are looked
 * up in the children map under each header's name. getChildType sends group 0's children down the
 * contact path (ContactInfo) and every other group's down the group path (GroupInfo), and
 * getChildView picks its cast and fields by that type. Child rows are recycled: a holder is stored
 * in the view's tag when a row is first inflated and read back on reuse. The list and map are held
 * by reference, so changes the caller makes appear after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ContactsExpandableAdapter extends BaseExpandableListAdapter {

    protected String logTag;

    private Context context;
    private List<String> groupNames;
    /**
     * Values are cast to ContactInfo or GroupInfo when drawn, so each list must hold the type its
     * group position implies.
     */
    private HashMap<String, List<Objects>> children;

    public ContactsExpandableAdapter(Context context, List<String> groupNames, HashMap<String, List<Objects>> children) {
        super();
        this.logTag = ContactsExpandableAdapter.class.getSimpleName();
        this.context = context;
        this.groupNames = groupNames;
        this.children = children;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Lookup goes through the group's name, so two groups with equal names share one child
        // list.
        return this.children.get(this.groupNames.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return ((long) childPosition);
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ContactViewHolder5 holder;
        // Type depends only on the group: group 0 gives 1 (contact row), any other group gives 2
        // (group row).
        int type = this.getChildType(groupPosition, childPosition);
        if(convertView == null) {
            // Inflated with a null parent, so the row is not attached here and the list attaches
            // it itself.
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903885, null);
            holder = new ContactViewHolder5(this);
            holder.avatar = (ImageView)convertView.findViewById(2131427689);
            holder.nameText = (TextView)convertView.findViewById(2131427690);
            holder.countText = (TextView) convertView.findViewById(2131430529);
            // Keeping the holder in the tag lets a recycled convertView skip the three
            // findViewById calls.
            convertView.setTag(holder);
        }
        else {
            holder = (ContactViewHolder5)convertView.getTag();
        }

        switch(type) {
            case 1: {
                ContactInfo contact = (ContactInfo) this.getChild(groupPosition, childPosition);
                holder.nameText.setText(contact.getShowName());
                // Rows of both types share one layout and are recycled across groups, so each
                // branch must set the count's visibility itself.
                holder.countText.setVisibility(View.GONE);
                ImageLoadHelper.displayImage(contact.getHeadImgUrl(), holder.avatar, 2130838340);
                break;
            }
            case 2: {
                GroupInfo group = (GroupInfo) this.getChild(groupPosition, childPosition);
                holder.nameText.setText(group.getGroup_name());
                holder.countText.setVisibility(View.VISIBLE);
                // The current member count fills the %d slot, e.g. 12 members puts 12 into the
                // pattern.
                holder.countText.setText(String.format("(%d\u4eba)", new Object[]{Integer.valueOf(group.getCur_mem_num())}));
                ImageLoadHelper.displayImage(group.getLogo(), holder.avatar, 2130838341);
                break;
            }
            // With getChildType returning only 1 or 2, this branch only logs and leaves the row as
            // it was.
            default: {
                Logger2.d(this.logTag, "Unknown child type");
                break;
            }
        }

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        int result;
        // Each guard turns a missing piece into zero children instead of an exception, e.g. a
        // header with no map entry reports 0.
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
        // A null header list counts as zero groups, which also keeps getGroup from being called.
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
            // Header rows keep no holder; the text view is looked up again on every bind.
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903777, null);
        }

        TextView groupTextView = (TextView)convertView.findViewById(2131430256);
        // Bold is applied on each bind as well as the first, since a recycled header is styled the
        // same way again.
        groupTextView.setTypeface(null, Typeface.BOLD);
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
        // The adapter contract requires each value getChildType returns to be below this count; 1
        // and 2 both are.
        return 3;
    }

    public int getChildType(int groupPosition, int childPosition) {
        return groupPosition == 0 ? 1 : 2;
    }
}
