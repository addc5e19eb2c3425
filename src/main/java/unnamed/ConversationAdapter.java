/*
 * Fills a list with one row per Conversation, showing a name and an avatar. Each row starts from
 * the conversation's own target name and avatar URL. For type 1 it prefers the contact's show name
 * and head image from ContactService, and for type 2 the group's name and logo from GroupApi. Row
 * views are reused through a ConversationViewHolder2 kept in the view's tag.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ConversationAdapter extends BaseAdapter {
	private Context context;
	private List<Conversation> conversations;

	public ConversationAdapter(Context context, List<Conversation> conservations) {
		this.context = context;
		this.conversations = conservations;
	}

	/**
	 * Only swaps the list reference; the list view redraws with it after notifyDataSetChanged is
	 * called.
	 */
	public void setConversations(List<Conversation> conversations) {
		this.conversations = conversations;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter can be attached before data arrives.
		return conversations == null ? 0 : conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationViewHolder2 holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_conversation, null);
			holder = new ConversationViewHolder2(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.image_conversation_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.text_conversation_name);
			// Storing the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ConversationViewHolder2) convertView.getTag();
		}
		Conversation conversation = conversations.get(position);
		String name = conversation.getTargetName();
		String avatar = conversation.getAvatarUrL();
		// If a lookup returns null, the conversation's own name and avatar URL stay as the
		// fallback.
		if (conversation.getmConversationType() == 1) {
			ContactInfo contactInfo = ServiceLocator2.getService(ContactService.class).getContact(conversation.getTargetId());
			if (contactInfo != null) {
				name = contactInfo.getShowName();
				avatar = contactInfo.getHeadImgUrl();
			}
			// Contacts use the male default avatar as placeholder, and groups use the default
			// group icon.
			ImageLoadHelper.displayThumbnail(avatar, holder.avatar, R.drawable.male_default_avatar);
		}else if(conversation.getmConversationType() == 2){
			GroupInfo groupInfo = ServiceLocator2.getService(GroupApi.class).getGroupItem(conversation.getTargetId());
			if (groupInfo != null) {
				name = groupInfo.getGroup_name();
				avatar = groupInfo.getLogo();
			}
			ImageLoadHelper.displayThumbnail(avatar, holder.avatar, R.drawable.default_group_icon);
		}
		holder.name.setText(name);

		return convertView;
	}

}
