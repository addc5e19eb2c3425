/*
 * Shows the user's groups as rows with logo, name, summary, an optional game icon and a badge for
 * the user's own role, and attaches a GroupClickListener to each row. selectMode is fixed at
 * construction and read by that listener to choose between returning the group and opening its
 * chat. The group list is an internal copy replaced wholesale by setGroups.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表Adapter
 */
public class GroupListAdapter extends BaseAdapter {
    private static final String TAG = GroupListAdapter.class.getSimpleName();
    /**
     * Package-visible because GroupClickListener uses it to start the chat screen or, in select
     * mode, as the Activity to finish.
     */
    Context context;
    private List<GroupInfo> groups;

    boolean selectMode = false;

    public GroupListAdapter(Context context, boolean selectMode) {
        this.context = context;
        this.groups = new ArrayList<>();
        this.selectMode = selectMode;
    }

    /**
     * Copies the given elements into the internal list; the argument must not be null, since
     * ArrayList.addAll throws on null.
     */
    public void setGroups(List groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        GroupViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_list_item, null);
            holder = new GroupViewHolder(this);
            holder.logoView = (ImageView) convertView
                .findViewById(R.id.groupListLogoImageView);
            holder.groupNameText = (TextView) convertView
                .findViewById(R.id.groupListNameTextView);
            holder.gameIconView = (ImageView) convertView
                .findViewById(R.id.groupListGameIconImageView);
            holder.summaryText = (TextView) convertView
                .findViewById(R.id.groupListSummaryTextView);
            holder.roleBadge = (TextView) convertView
                .findViewById(R.id.groupListBadgeTextView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // This group is also captured by the click listener attached at the end, which replaces
        // whatever listener a recycled row held.
        GroupInfo group = groups.get(position);
        if (group == null) {
            Logger2.w(TAG, "entity = " + group + " holder = " + holder + " position = " + position);
        }
        ImageLoadHelper.displayThumbnail(group.getLogo(), holder.logoView,
                R.drawable.def_group_logo);

        // A game id of -1 hides the game icon; any other id shows it, with the default game image
        // as placeholder.
        if (group.getGameId() == -1) {
            holder.gameIconView.setVisibility(View.GONE);
        } else {
            holder.gameIconView.setVisibility(View.VISIBLE);
            ImageLoadHelper.displayHeadImage(group.getGameIconUrl(),
                    holder.gameIconView, R.drawable.ic_default_game);
        }

        holder.summaryText.setText(group.getSummary());
        holder.groupNameText.setText(group.getGroup_name());

        // Role 1 shows the owner badge at 28dp wide, role 2 the manager badge at 38dp wide, and
        // any other role hides the badge. The width is written into the badge's existing
        // RelativeLayout params, so its parent must be a RelativeLayout.
        if (group.getMyRole() == 1) {
            holder.roleBadge
                    .setBackgroundResource(R.drawable.group_role_title_drawable);
            holder.roleBadge.setText("群主");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.roleBadge
                    .getLayoutParams();
            params.width = DensityUtil.dipToPx(28.0F);
            holder.roleBadge.setVisibility(View.VISIBLE);
        } else if (group.getMyRole() == 2) {
            holder.roleBadge
                    .setBackgroundResource(R.drawable.group_role_manager_drawable);
            holder.roleBadge.setText("管理员");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.roleBadge
                    .getLayoutParams();
            params.width = DensityUtil.dipToPx(38.0F);
            holder.roleBadge.setVisibility(View.VISIBLE);
        } else {
            holder.roleBadge.setVisibility(View.GONE);
        }

        //设置点击监听
        convertView.setOnClickListener(new GroupClickListener(this, group));
        return convertView;
    }

}
