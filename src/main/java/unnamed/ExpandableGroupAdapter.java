/*
 * Shows followed games as expandable groups, each holding the contacts listed for that game. Each
 * entry of the groups list pairs a FollowedGame with its contact list. The game is drawn as the
 * group row with a logo and name. Each contact is drawn as a child row with an avatar, a nickname
 * and up to three game icons. Both kinds of row reuse inflated views through holders stored as
 * tags. Once setGroups and setListView have been called, notifyDataSetChanged refreshes the list
 * and expands every group.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter{

	/**
	 * The order of the entries gives the group positions. A null contact list counts as zero
	 * children in getChildrenCount.
	 */
	private List<Map.Entry<FollowedGame, List<ContactInfo>>> groups;
	Context context;
	/**
	 * notifyDataSetChanged uses this to expand the groups, so it must be set through setListView
	 * before the first refresh.
	 */
	ExpandableListView listView;
	
	public ExpandableGroupAdapter(Context context) {
		super();
		this.context = context;
		
	}
  
	public void setGroups(List<Map.Entry<FollowedGame, List<ContactInfo>>>  groups){
		this.groups = groups;
	}
	
	public void setListView(ExpandableListView listView) {
		this.listView = listView;
	}

	@Override
	public int getGroupCount() {
		
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		List<ContactInfo>  members = groups.get(groupPosition)
				.getValue();
		return members==null?0:members.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		
		return groups.get(groupPosition).getKey();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		
		return groups.get(groupPosition).getValue().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		
		// Child ids repeat across groups; for example, the first child of every group gets 0.
		// hasStableIds returns false, so the list does not rely on these ids.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		GroupHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.nearby_group_game_info, null);
			holder = new GroupHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.nearby_group_name);
			holder.logo = (ImageView) convertView.findViewById(R.id.nearby_gmember_logo);
			convertView.setTag(holder);
		}else {
			holder=(GroupHolder) convertView.getTag();
		}
		
		FollowedGame game=groups.get(groupPosition).getKey();
		// A logo that is null or is not a web URL shows the default game logo instead.
		if (game.getmGameLogoURL() != null && Patterns.WEB_URL.matcher(game.getmGameLogoURL()).matches()) {
			ImageLoadHelper.displayHeadImage(game.getmGameLogoURL(), holder.logo, R.drawable.default_game_logo);
		}else {
			holder.logo.setImageResource(R.drawable.default_game_logo);
		}
		holder.nameText.setText(game.getmGameName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		 ExpandableChildHolder holder;
		 if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.nearby_gcontact_list_item, null);
			holder=new ExpandableChildHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.nearby_gcontact_avatar);
	    	holder.nicknameText = (TextView) convertView.findViewById(R.id.contact_nickname_text);
	   	 	holder.gameIconsLayout = (LinearLayout) convertView.findViewById(R.id.game_logo_layout);
	   	 	convertView.setTag(holder);
		 }else {
			 holder=(ExpandableChildHolder)convertView.getTag();
		}
		 
		 
		 ContactInfo contact = groups.get(groupPosition).getValue().get(childPosition);
		 // A null contact leaves the recycled row showing whatever it held last.
		 if (contact != null) {
			 if (contact.getHeadImgUrl() != null && Patterns.WEB_URL.matcher(contact.getHeadImgUrl()).matches()) {
		    			ImageLoadHelper.displayThumbnail(contact.getHeadImgUrl(), holder.avatar, R.drawable.default_image_round);
		    		}else {
		    			holder.avatar.setImageResource(R.drawable.default_image_round);
		    		}
		    holder.nicknameText.setText(contact.getNickname());
		    		int itemCount = 0;
		    		// A recycled row still holds the icons of its previous contact, so the layout
		    		// is emptied before new icons are added.
		    		holder.gameIconsLayout.removeAllViews();
		    		List<GameInfo> gameItems = contact.getFollowedGameList();
		    		if (gameItems.size() > 0) {
		    			for (GameInfo game : gameItems) {
		    				itemCount++;
		    				// The icon is inflated against the layout, without attaching it, so
		    				// that it receives the layout's params. addView attaches it below.
		    				View convert = LayoutInflater.from(context).inflate(R.layout.game_icon_item, holder.gameIconsLayout, false);
		    				ImageView imageView = (ImageView) convert.findViewById(R.id.game_icon_imv);
		    				ImageLoadHelper.displayHeadImage(game.getmLogoURL(),imageView, R.drawable.default_game_logo);
		    				holder.gameIconsLayout.addView(convert);
		    				// The check runs after the add, so the loop stops after the third
		    				// icon. With five games, icons 1 to 3 are added and then the loop
		    				// breaks.
		    				if (itemCount > 2) {
		    					break;
		    				}
		    			}
		    		}
		 }
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return true;
	}
	 @Override
	 public void notifyDataSetChanged() {
		 super.notifyDataSetChanged();
		 // The count is taken from the current groups list. Each group from 0 to count-1 is then
		 // expanded, so the list always opens fully after a data change.
		 int count=getGroupCount();
	     super.notifyDataSetChanged();
	   //展开所有Groups
	     for(int i=0;i<count;i++){
	        	listView.expandGroup(i);
	     }
	 }
}
