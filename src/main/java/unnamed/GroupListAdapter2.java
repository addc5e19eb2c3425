/*
 * Binds GroupInfo records to rows with a logo, a name and a summary, plus a game icon for groups
 * of type 2. Each bind also attaches a GroupClickListener4 for that row's group, which opens the
 * group's detail screen. Rows are inflated once against the parent and reused through
 * GroupListHolder tags.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class GroupListAdapter2 extends BaseAdapter{

	private List<GroupInfo> groups;
	/**
	 * Package-private so that GroupClickListener4 can read it when starting the detail screen.
	 */
	Context context;
	
	public GroupListAdapter2(Context context) {
		super();
		this.context = context;
	}
	
	public void setGroups(List<GroupInfo> groups){
		this.groups=groups;
	}
	
	@Override
	public int getCount() {
		
		return groups.size();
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
		GroupListHolder holder;
		if (convertView==null) {
			// Passing parent together with false gives the row the parent's layout params without
			// attaching it; the list does the attaching.
			convertView=LayoutInflater.from(context).inflate(R.layout.group_list_item, parent, false);
			holder=new GroupListHolder(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.list_group_logo_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_group_name_text);
			holder.summaryText = (TextView) convertView.findViewById(R.id.list_group_summary_text);
			holder.gameIcon=(ImageView) convertView.findViewById(R.id.list_group_game_iv);
			convertView.setTag(holder);
		}else {
			holder=(GroupListHolder)convertView.getTag();
		}
		
		GroupInfo group=groups.get(position);
		Logger2.debug("RecruitGroupListAdapter", "GroupInfo:"+group);
		if (group.getLogo() != null && Patterns.WEB_URL.matcher(group.getLogo()).matches()) {
			ImageLoadHelper.displayThumbnail(group.getLogo(), holder.logo, R.drawable.default_group_logo);
		}else {
			holder.logo.setImageResource(R.drawable.default_group_logo);
		}
		
		Logger2.debug("RecruitGroupListAdapter", "群信息:"+group);
		
		// Any type other than 2 hides the icon with GONE, so a recycled row does not keep a stale
		// icon.
		if(group.getType()==2){//游戏
			holder.gameIcon.setVisibility(View.VISIBLE);
			ImageLoadHelper.displayImageWithDefault(group.getGameIconUrl(), holder.gameIcon, R.drawable.default_game_logo);
		}else {
			holder.gameIcon.setVisibility(View.GONE);
		}
		
		holder.nameText.setText(group.getGroup_name());
		holder.summaryText.setText(group.getSummary());
		
		// A new listener is set on every bind, replacing the one a recycled row held for its
		// earlier group.
		convertView.setOnClickListener(new GroupClickListener4(this,group));
		return convertView;
	}

}
