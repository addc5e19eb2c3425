/*
 * Feeds an expandable list whose group headers are the strings in groups and whose children are
 * the GroupInfo lists stored in children under each header string. Both group and child lookups go
 * through groups.get(position) and then the map, so every header string needs a list in children.
 * Headers get a plain text view that swallows touches. Children get a recycled row that shows the
 * group name and a thumbnail.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class GroupExpandableAdapter extends BaseExpandableListAdapter
{
	private Context context;
	private List<String> groups;
	private HashMap<String, List<GroupInfo>> children;

	public GroupExpandableAdapter(Context context,
						   List<String> groups, HashMap<String, List<GroupInfo>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		// Reports no groups while either source is null or the map is empty, so the list stays
		// blank until children is filled.
		if(groups != null && children != null && children.size() != 0) {
			return groups.size();
		}
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws NullPointerException if children holds no list for this header string.
		return children.get(groups.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent)
    {
        String group = (String) getGroup(groupPosition);
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_list, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.group_index);
        textView.setText(group);
        // Because the listener consumes every touch, taps on a header are handled by the header
        // view itself and are not passed on to the list.
        convertView.setOnTouchListener(new ConsumeTouchListener());
        return convertView;
    }

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder2 holder;
        GroupInfo child = (GroupInfo) getChild(groupPosition, childPosition);
        // Child rows are inflated once and keep their views in a ChildViewHolder2 tag, and a
        // reused row has its name and logo bound again on each call.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_list_item, null);
            holder = new ChildViewHolder2();
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_group_logo);
            holder.name = (TextView) convertView.findViewById(R.id.group_name);
            convertView.setTag(holder);
        }
        else
            holder = (ChildViewHolder2) convertView.getTag();
        holder.name.setText(child.getGroup_name());
        // Passes the default group thumbnail as the fallback drawable for the logo.
        ImageLoadHelper.displayThumbnail(child.getLogo(), holder.logo, R.drawable.default_group_thumb_img);

		return convertView;
	}

    /**
     * Replaces the map without notifying the list, so callers need notifyDataSetChanged before the
     * new children are shown.
     */
    public void setChildren(HashMap<String, List<GroupInfo>> children) {
        this.children = children;
    }

}
