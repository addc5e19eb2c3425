/*
 * Lists the groups bound to a team as rows showing the name and logo from each entry's nested
 * group info. setGroups swaps the list and refreshes the view, and a null list becomes an empty
 * one, both there and in the constructor. Row clicks go to the listener passed in; when none was
 * given, a click opens the tapped group's detail screen.
 */
package unnamed;

import com.valnetec.core.manager.model.TeamBoundGroupInfo;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.group.GroupDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups bound to a team; a tap opens the group's detail screen.
 */
public class TeamBoundGroupAdapter extends BaseAdapter {
    final Context context;
    private List<TeamBoundGroupInfo> groups;
    final View.OnClickListener listener;
    final int teamId;
    final int type;

    public TeamBoundGroupAdapter(Context context, List<TeamBoundGroupInfo> groups, View.OnClickListener listener, int teamId, int type) {
        this.context = context;
        // Null is replaced with an empty list so getCount and getItem never dereference null.
        this.groups = groups == null ? new ArrayList<TeamBoundGroupInfo>() : groups;
        this.listener = listener;
        this.teamId = teamId;
        this.type = type;
    }

    public void setGroups(List<TeamBoundGroupInfo> groups) {
        this.groups = groups == null ? new ArrayList<TeamBoundGroupInfo>() : groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public TeamBoundGroupInfo getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot rather than a group and can change
        // after setGroups.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a layout is inflated only when no convertView is handed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_list_item, parent, false);
        }
        final GroupInfo group = getItem(position).getmGroupInfo();
        TextView nameView = (TextView) convertView.findViewById(R.id.group_name);
        ImageView logoView = (ImageView) convertView.findViewById(R.id.group_logo);
        // When an entry has no group info, the name and logo views are left untouched and show
        // whatever the recycled row last held.
        if (group != null) {
            nameView.setText(group.getGroup_name());
            ImageLoadHelper.displayThumbnail(group.getLogo(), logoView, R.drawable.group_default_logo);
        }
        // The listener is set again on every bind because the default one captures this row's
        // group. A listener passed in receives only the clicked view, not the position or the
        // item.
        convertView.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group != null) {
                    GroupDetailActivity.start(context, group.getGroup_uid(), "");
                }
            }
        });
        return convertView;
    }
}
