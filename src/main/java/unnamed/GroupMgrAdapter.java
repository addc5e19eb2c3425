/*
 * Lists groups for recruitment management. Each row shows a logo, the name, the summary, an
 * optional game icon, a full label and a recruit toggle. Flipping a toggle fires a
 * RecruitToggleListener, which uses this adapter's groupService and parseIds to send the group's
 * fields back with the new recruit value. Both services are fetched from ServiceLocator2 once, in
 * the constructor.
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

import com.valnetec.common.ui.widget.CoCoToggleSwitch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupMgrAdapter extends BaseAdapter{

	private List<GroupInfo> groups;
	Context context;
	/**
	 * Package-private because RecruitToggleListener calls it directly.
	 */
	GroupApi groupService;
	private UserManager settingService;
	
	public GroupMgrAdapter(Context context) {
		super();
		this.context = context;
		groupService = ServiceLocator2.get(GroupApi.class);
		settingService = ServiceLocator2.get(UserManager.class);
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
		
		RecruitGroupHolder holder;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.recruit_group_mgr_item, parent, false);
			holder=new RecruitGroupHolder(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.recruit_logo_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.summaryText = (TextView) convertView.findViewById(R.id.tv_group_summary);
			holder.toggle=(CoCoToggleSwitch) convertView.findViewById(R.id.recruit_toggle);
			holder.fullText=(TextView) convertView.findViewById(R.id.recruit_full_text);
			holder.gameIcon=(ImageView) convertView.findViewById(R.id.recruit_game_icon);
			convertView.setTag(holder);
		}else {
			holder=(RecruitGroupHolder)convertView.getTag();
		}
		
		GroupInfo group=groups.get(position);
		if (group.getLogo() != null && Patterns.WEB_URL.matcher(group.getLogo()).matches()) {
			ImageLoadHelper.displayThumbnail(group.getLogo(), holder.logo, R.drawable.default_group_logo);
		}else {
			holder.logo.setImageResource(R.drawable.default_group_logo);
		}
		
		if(group.getType()==2){//游戏
			holder.gameIcon.setVisibility(View.VISIBLE);
			ImageLoadHelper.displayImageWithDefault(group.getGameIconUrl(), holder.gameIcon, R.drawable.default_game_logo);
		}else {
			holder.gameIcon.setVisibility(View.GONE);
		}
		
		holder.nameText.setText(group.getGroup_name());
		holder.summaryText.setText(group.getSummary());
		
		//招募开关
		holder.toggle.setmChangedListener(null);
		// Only the values 1 and 2 set the toggle. Any other value leaves it in whatever state the
		// reused row had.
		if (group.getmIfIssueRecruit() == 1) {
			holder.toggle.setOpen(true,true);
		}else if(group.getmIfIssueRecruit() == 2){
			holder.toggle.setOpen(false,true);
		}
		holder.toggle.setmChangedListener(new RecruitToggleListener(this,group));
		
		// The label is shown only when the current member count equals the maximum.
		if (group.getCur_mem_num()==group.getMax_mem_num()) {
			holder.fullText.setVisibility(View.VISIBLE);
		}else {
			holder.fullText.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	 /**
	  * Turns a JSON array of integers into a list of Integer. A null array gives an empty list. An
	  * entry that can't be read as an int is logged and skipped, so the result may be shorter than
	  * the input.
	  */
	 List parseIds(JSONArray data){
	    	List list = new ArrayList<>();
	    	if(data==null)data=new JSONArray();
	    	int count = data.length();
	    	for (int i = 0; i < count; i++) {
				try {
					list.add(Integer.valueOf(data.getInt(i)));
				} catch (JSONException e) {
					Logger2.error("RecruitGroupMgrAdapter", "解析Json错误,原因:"+e.getMessage());
				}
			}
			return list;
	    }
}
