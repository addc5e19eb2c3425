/*
 * List adapter for the group member search screen, one row per matched member with avatar, name
 * and a role tag. Count and items are read from the activity's matched list on every call, so the
 * rows show whatever list the activity holds at that time. Rows are recycled through a view holder
 * stored as the view's tag, and tapping a row opens that member's card.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.group.GroupMemberSearchActivity;

public class GroupMemberAdapter2 extends BaseAdapter {
	final GroupMemberSearchActivity activity;
    LayoutInflater inflater;

	public GroupMemberAdapter2(GroupMemberSearchActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return GroupMemberSearchActivity.getMatchedMembers(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return GroupMemberSearchActivity.getMatchedMembers(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the row's place in the matched list, not the
		// member.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
        GroupMemberViewHolder holder;
        
		// A new row is inflated and its child views looked up once; a recycled row gets its holder
		// back from the tag, so every field shown must be set again for each position.
		if (null == v) {
			v = inflater.inflate(R.layout.component_group_member_item, null);
			holder = new GroupMemberViewHolder(this);
			holder.avatar = (ImageView) v.findViewById(R.id.avatar);
			holder.nameView = (TextView) v.findViewById(R.id.name);
			holder.roleView = (TextView) v.findViewById(R.id.group_member_role);
			v.setTag(holder);
		} else {
			holder = (GroupMemberViewHolder) v.getTag();
		}

        GroupMember mem = (GroupMember) getItem(position);
        
        holder.nameView.setText(mem.getShowName());
        
        ImageLoadHelper.displayThumbnail(mem.getHeadUrl(), holder.avatar, R.drawable.mry_default_avatar);
        // A new listener is set on every bind so a recycled row opens the member it now shows, not
        // the one it held before.
        v.setOnClickListener(new GroupMemberClickListener(this, mem));
        
        // 添加显示群主或管理员标识
        int role = mem.getMem_role();
        bindRole(holder.roleView, role);
        
		return v;
	}
	
	/**
     * 显示群主或管理员标识
     */
    public void bindRole(TextView view, int role) {
        // Role 1 shows the owner tag at 28 dp wide and role 2 the manager tag at 38 dp; any other
        // role sets the view to GONE, which also clears a tag a recycled row showed for an earlier
        // member. The cast needs the view's parent to be a RelativeLayout.
        if (role == 1) {
        	view.setBackgroundResource(R.drawable.group_role_owner);
        	view.setText("群主");
        	((RelativeLayout.LayoutParams)view.getLayoutParams()).width = DensityUtil.dip2px(28.0F);
        	view.setVisibility(View.VISIBLE);
        } else if (role == 2) {
        	view.setBackgroundResource(R.drawable.group_role_manager);
        	view.setText("管理员");
        	((RelativeLayout.LayoutParams)view.getLayoutParams()).width = DensityUtil.dip2px(38.0F);
        	view.setVisibility(View.VISIBLE);
        } else {
        	view.setVisibility(View.GONE);
        }
    }
}
