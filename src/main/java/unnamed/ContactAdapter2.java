/*
 * Binds a list of NearbyContact records to rows that show an avatar, a gender icon, the nickname,
 * the signature and a relative last-login time. The list arrives through setMembers. getView
 * inflates each row once and keeps its views in a NearbyMemberHolder stored as the view's tag. It
 * then refills those views on every call, including calls for reused rows.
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

public class ContactAdapter2 extends BaseAdapter{

	/**
	 * Set only through setMembers. getCount and getView read it without a null check, so it must
	 * be set before the adapter is attached to a list.
	 */
	private List<NearbyContact> members;
	private Context context;
	
	public ContactAdapter2(Context context) {
		super();
		this.context = context;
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
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyMemberHolder holder;
		if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.nearby_order_member_list_item, null);
			holder=new NearbyMemberHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.nearby_order_member_avatar);
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.nearby_order_member_gender_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.nearby_order_member_name_text);
			holder.signText=(TextView) convertView.findViewById(R.id.nearby_order_member_sign_text);
			holder.timeText=(TextView) convertView.findViewById(R.id.nearby_order_member_time_text);
			convertView.setTag(holder);
		}else {
			// A recycled row already carries its holder as its tag, so the findViewById lookups
			// are skipped.
			holder=(NearbyMemberHolder)convertView.getTag();
		}
		
		NearbyContact member=members.get(position);
		// Only a string that matches Patterns.WEB_URL is loaded. A null or any other text falls
		// back to the default round image, which also replaces the picture a recycled row showed
		// before.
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
		holder.signText.setText(member.getSign());
		
		//格式化时间
		String timeText=TimeUtils.formatTimeAgo(TimeUtils.parseTime(member.getLastLoginTime(), "yyyy-MM-dd HH:mm:ss"));
		// The login time is first parsed with the pattern yyyy-MM-dd HH:mm:ss and then turned into
		// relative text by TimeUtils.
		holder.timeText.setText(timeText);
		return convertView;
	}

}
