/*
 * Binds nearby contacts to rows that show an avatar, a gender icon, the nickname, the signature, a
 * line combining distance and last-login time, and up to two game tag icons. The RecordStore
 * fetched from ServiceLocator2 in the constructor turns the tags into GameInfo items. The members
 * list comes from setMembers and must be set before use. Rows are reused through
 * NearbyContactHolder tags.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;

public class NearbyContactAdapter extends BaseAdapter{

	private List<NearbyContact> members;
	Context context;
	private RecordStore contactService;
	
	public NearbyContactAdapter(Context context) {
		super();
		this.context = context;
		contactService =ServiceLocator2.get(RecordStore .class);
	}

	public void setMembers(List<NearbyContact> members){
		this.members = members;
	}
	
	
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		// Logs each requested position at debug level before returning the member.
		Logger2.debug("NearbyGContactAdapter", "position  2--->"+position);
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyContactHolder holder;
		if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.nearby_member_list_item, null);
			holder=new NearbyContactHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.nearby_member_avatar);
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.nearby_member_gender_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.nearby_member_name_text);
			holder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.nearby_member_game_layout);
			holder.signature=(TextView) convertView.findViewById(R.id.nearby_member_sign_text);
			holder.infoText=(TextView) convertView.findViewById(R.id.nearby_member_info_text);
			convertView.setTag(holder);
		}else {
			holder=(NearbyContactHolder)convertView.getTag();
		}
		
		NearbyContact member=members.get(position);
		if (member.getHeadLogo() != null && Patterns.WEB_URL.matcher(member.getHeadLogo()).matches()) {
			ImageLoadHelper.displayThumbnail(member.getHeadLogo(), holder.avatar, R.drawable.default_image_round);
		}else {
			holder.avatar.setImageResource(R.drawable.default_image_round);
		}
		holder.nameText.setText(member.getNickName());
		// Gender 1 selects the male icon and 2 the female icon. Any other value clears the icon.
		if (member.getGender()==1) {
			holder.genderIcon.setImageResource(R.drawable.gender_male_icon);
		}else if(member.getGender() == 2) {
			holder.genderIcon.setImageResource(R.drawable.gender_female_icon);
		}else {
			holder.genderIcon.setImageDrawable(null);
		}
		holder.signature.setText(member.getSign());
		String timeText=TimeUtils.formatTimeAgo(TimeUtils.parseTime(member.getLastLoginTime(), "yyyy-MM-dd HH:mm:ss"));
		String distance = TimeUtils.formatDistance(member.getDistance());
		// The distance and the relative time fill the two format arguments of the
		// nearby_member_info_text string, in that order.
		String valueStr = CocoCoreApplication.getContext().getString(R.string.nearby_member_info_text,distance,timeText);
		
		holder.infoText.setText(valueStr);
		
		
		//添加标签
		 holder.tagsLayout.removeAllViews();
		 // The tag layout is emptied first, because a recycled row still holds its previous
		 // contact's icons. The counter starts at -1 so that it reads 0 after the first icon is
		 // added.
		 int count = -1;
		
		 List<GameInfo> items=  contactService.parseRecords(member.getTags());
		 for (GameInfo item : items) {
			 // Null items are skipped and do not count toward the limit.
			 if(item==null)continue;

			 count++;
			 View convertView2=LayoutInflater.from(context).inflate(R.layout.game_icon_item, holder.tagsLayout, false);
			 ImageView imageView = (ImageView) convertView2.findViewById(R.id.game_icon_imv);
			 // A logo that is null or is not a web URL gets the default game logo.
			 if (item.getmLogoURL() != null && Patterns.WEB_URL.matcher(item.getmLogoURL()).matches()) {
					ImageLoadHelper.displayHeadImage(item.getmLogoURL(),imageView, R.drawable.default_game_logo);
			 }else {
				 imageView.setImageResource(R.drawable.default_game_logo);
			 }
			 holder.tagsLayout.addView(convertView2);
			 // The counter reaches 1 after the second added icon, so at most two icons are shown.
			 // With items X, null, Y, Z, the icons for X and Y are added and then the loop breaks.
			 if (count==1) {
				break;
			}
		}
		 
		return convertView;
	}

}
