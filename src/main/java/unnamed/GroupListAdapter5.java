/*
 * Feeds an ExpandableListView with up to three sections of GroupInfo: recommended groups, god
 * groups and no-god groups. setGroups replaces all sections at once and skips any null or empty
 * list. The adapter methods map a visible group position to its section key through the ArrayMap.
 * Header rows show a title chosen by key, and child rows show name, member count and logo, reusing
 * recycled rows through view holders stored as tags.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class GroupListAdapter5 extends BaseExpandableListAdapter {

    private static final String TAG = GroupListAdapter5.class.getSimpleName();

    private final LayoutInflater inflater;

    /**
     * Keys 0, 1 and 2 fix the section order: ArrayMap keeps keys ordered by hash, and an Integer's
     * hash is its value, so keyAt(i) returns the i-th present key in ascending order.
     */
    private ArrayMap<Integer, List<GroupInfo>> groups = new ArrayMap<Integer, List<GroupInfo>>();

    private Context context;

    public GroupListAdapter5(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setGroups(List<GroupInfo> recommendGroups, List<GroupInfo> gods,
                          List<GroupInfo> noGods) {
        // Clearing first means a section missing from this call disappears rather than keeping its
        // old rows.
        groups.clear();

        // Only non-empty lists get a key. With recommendGroups empty and the other two set, group
        // position 0 maps to key 1 and position 1 to key 2, and no header appears for the empty
        // section.
        if (null != recommendGroups && recommendGroups.size() > 0) {
            groups.put(0, recommendGroups);
        }
        if (null != gods && gods.size() > 0) {
            groups.put(1, gods);
        }
        if (null != noGods && noGods.size() > 0) {
            groups.put(2, noGods);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Positions count only the sections that are present, hence the keyAt lookup instead of
        // using the position as the key.
        return groups.get(groups.keyAt(groupPosition)).size();
    }

    public List<GroupInfo> getGroupMembers(int groupPosition) {
        return groups.get(groups.keyAt(groupPosition));
    }

    public GroupInfo getChildMember(int groupPosition, int childPosition) {
        return groups.get(groups.keyAt(groupPosition)).get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.getChildMember(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupMembers(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child gets id 0; with hasStableIds false, the list cannot rely on ids to track
        // rows.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder3 holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_group, parent, false);
            holder = new GroupViewHolder3(this);
            holder.title = (TextView) convertView.findViewById(R.id.buddy_label);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder3) convertView.getTag();
        }
        // The title follows the section key, not the position, so a header keeps its label when an
        // earlier section is absent.
        switch (groups.keyAt(groupPosition).intValue()) {
            case 0:
                holder.title.setText(context.getString(R.string.recommend_group));
                break;
            case 1:
                holder.title.setText(context.getString(R.string.god_group));
                break;
            case 2:
                holder.title.setText(context.getString(R.string.no_gold_group));
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder3 holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_group_member, parent, false);
            holder = new ChildViewHolder3(this);
            holder.name = (TextView) convertView.findViewById(R.id.buddy_label);
            holder.memberCount = (TextView) convertView.findViewById(R.id.buddy_subtitle);
            holder.logo = (ImageView) convertView.findViewById(R.id.buddy_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder3) convertView.getTag();
        }

        GroupInfo groupInfo = getChildMember(groupPosition, childPosition);
        holder.name.setText(groupInfo.getGroup_name());
        // Shows current over maximum members; for example, 12 members of 50 gives "12/50".
        holder.memberCount.setText(groupInfo.getCur_mem_num() + "/" + groupInfo.getMax_mem_num());
        // A null or empty logo URL sets the default group logo directly; otherwise the URL and the
        // same default drawable both go to displayThumbnail.
        if (!TextUtils.isEmpty(groupInfo.getLogo())) {
            ImageLoadHelper.displayThumbnail(groupInfo.getLogo(), holder.logo,
                    R.drawable.img_default_group_logo);
        } else {
            holder.logo.setImageResource(R.drawable.img_default_group_logo);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children are selectable, which lets ChildClickListener2 receive taps.
        return true;
    }

}
