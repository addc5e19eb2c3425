/*
 * List adapter that shows group members as rows with an avatar and a display name. Role 1 and role
 * 2 get a bracketed prefix before the name. Members arrive through setMembers, which copies them
 * into the adapter's own list and refreshes the list view. getView reuses rows through a
 * TeamMemberViewHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {
    private Context context;
    private int displayMode;
    private List<GroupMember> items;

    @Override
    public Object getItem(int position) {
        return getMemberAt(position);
    }

    public TeamMemberAdapter(Context context, List<GroupMember> list, int displayMode) {
        this.context = context;
        this.items = list;
        this.displayMode = displayMode;
        this.items = new ArrayList();
    }

    /**
     * The list must not be null, because addAll is called on it directly; an empty list clears all
     * rows.
     */
    public void setMembers(List<GroupMember> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null item list counts as no rows.
        return this.items == null ? 0 : this.items.size();
    }

    public GroupMember getMemberAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeamMemberViewHolder teamMemberViewHolder;
        String format;
        if (view == null) {
            TeamMemberViewHolder teamMemberViewHolder2 = new TeamMemberViewHolder(this);
            view = View.inflate(this.context, 2130903300, null);
            teamMemberViewHolder2.avatarView = (ImageView) view.findViewById(2131428281);
            teamMemberViewHolder2.nameView = (TextView) view.findViewById(2131428282);
            view.setTag(teamMemberViewHolder2);
            teamMemberViewHolder = teamMemberViewHolder2;
        } else {
            teamMemberViewHolder = (TeamMemberViewHolder) view.getTag();
        }
        GroupMember memberAt = getMemberAt(i);
        ImageLoadHelper.displayThumbnail(memberAt.getHeadUrl(), teamMemberViewHolder.avatarView, 2130838347);
        format = memberAt.getShowName();
        // Example: role 2 with the name A gives [管理员]A. Roles other than 1 and 2 show the name
        // unchanged.
        if (memberAt.getMem_role() == 1) {
            format = String.format("[群主]%s", new Object[]{memberAt.getShowName()});
        } else if (memberAt.getMem_role() == 2) {
            format = String.format("[管理员]%s", new Object[]{memberAt.getShowName()});
        }
        teamMemberViewHolder.nameView.setText(format);
        return view;
    }
}
