/*
 * Adapter that shows team-related messages in a list, using three row layouts picked by message
 * type: applications with accept and reject buttons, binding and unbinding notices, and status
 * notices built from fixed text around the team title. setConversations copies messages into the
 * adapter's own list and refreshes the list. getView inflates or reuses a row, fills it from the
 * ChatMessage2 at that position, then bindTime decides whether to show a timestamp by comparing
 * with the previous message. Accept and reject buttons share one ConversationClickListener that
 * reads the message from the button's tag.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valnetec.coco.app.CocoApplication;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter2 extends BaseAdapter {

	public static final String TAG = ConversationAdapter2.class
			.getSimpleName();

	Context context;

	private LayoutInflater inflater;

	// 绑定到列表视图的会话项
	private List<ChatMessage2> conversations;

	// 当前用户的登录信息
	private AccountInfo userInfo;
	
	private View.OnClickListener clickListener = new ConversationClickListener(this);

	public ConversationAdapter2(Context context) {
		this.context = context;
		this.conversations = new ArrayList<ChatMessage2>();
		inflater = LayoutInflater.from(context);
		// Fetched once at construction from the UserManager registered with ServiceLocator2.
		userInfo = ServiceLocator2.get(UserManager.class).getAccountInfo();
	}

	public Object getItem(int position) {
		return getConversation(position);
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	public ChatMessage2 getConversation(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever setConversations changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage2 msg = conversations.get(position);

		ViewHolder2 holder = null;
		// Layout follows getItemViewType: 0 for msg type 0, 1 for types 1 and 2, 2 for all others.
		// ListView only hands back a convertView of the same type, so its tag is a ViewHolder2
		// filled for this layout.
		switch (getItemViewType(position)) {
		case 0:
			if (convertView == null) {
				holder = new ViewHolder2();

				convertView = inflater.inflate(
						R.layout.conversation_item_team_apply, null);

				holder.timeText = (TextView) convertView
						.findViewById(R.id.message_time_text);

				holder.contentText = (TextView) convertView
						.findViewById(R.id.apply_team_name_text);

				holder.acceptButton = (Button) convertView
						.findViewById(R.id.accept_button);

				holder.rejectButton = (Button) convertView
						.findViewById(R.id.reject_button);

				holder.actionButton = (Button) convertView
						.findViewById(R.id.action_button);

				// Listeners are attached only when the row is built; the per-message data they
				// need comes from the tags set on every bind below.
				bindClickListeners(holder);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}

			String prefix = context.getResources().getString(
					R.string.form_header_team, msg.getUserName());
			String suffix = context.getResources().getString(
					R.string.form_suffix_team_message, msg.getTeamTitle());
			// Only the suffix turns red: with a 6-char prefix and a 10-char suffix the span covers
			// indices 6 to 16.
			SpannableString ss = new SpannableString(prefix + suffix);
			ss.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.button_text_red_color)), prefix.length(),
					ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentText.setText(ss);

			// Re-tagged on every bind because a recycled row still carries the previous message;
			// ConversationClickListener casts this tag back to ChatMessage2.
			holder.acceptButton.setTag(msg);
			holder.rejectButton.setTag(msg);

			// 结果处理
			if ("1".equals(msg.getExt())) {
				// Ext "1" shows the accepted label, "0" the rejected one, and "2" and "3" the two
				// admin-reject texts; each of these hides both buttons in favor of actionButton.
				holder.acceptButton.setVisibility(View.GONE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setText(context.getResources().getString(
						R.string.common_accepted));
			} else if ("0".equals(msg.getExt())) {
				holder.acceptButton.setVisibility(View.GONE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setText(context.getResources().getString(
						R.string.common_rejected));
			} else if ("2".equals(msg.getExt())) {
				holder.acceptButton.setVisibility(View.GONE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton
						.setText(context.getResources().getString(
								R.string.team_admin_reject_apply_team));
			} else if ("3".equals(msg.getExt())) {
				holder.acceptButton.setVisibility(View.GONE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton
						.setText(context.getResources().getString(
								R.string.team_admin_reject_apply_team_system));
			} else {
				// Any other ext, null included since equals is called on the literals, leaves the
				// application open with both buttons shown. Every branch sets all three
				// visibilities, so a recycled row never keeps stale ones.
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
			}
			
			break;
		case 1:
			if (convertView == null) {
				holder = new ViewHolder2();

				convertView = inflater.inflate(
						R.layout.conversation_item_team_catified, null);

				holder.timeText = (TextView) convertView
						.findViewById(R.id.message_time_text);

				holder.contentText = (TextView) convertView
						.findViewById(R.id.bottom_tip_team_name_text);

				holder.statusText = (TextView) convertView
						.findViewById(R.id.bottom_tip_status_text);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}

			// The team title uses the same suffix format as application rows; msg type 1 then
			// reads as binding and type 2 as unbinding.
			holder.contentText.setText(context.getResources().getString(R.string.form_suffix_team_message,msg.getTeamTitle()));
			// 根据消息的类型设置展示的文字
			if (msg.getMsgType() == 1) {
				holder.statusText.setText(context.getResources().getText(
						R.string.binding_team));
			} else {
				holder.statusText.setText(context.getResources().getText(
						R.string.unbinding_team));
			}

			break;
		case 2:
			if (convertView == null) {
				holder = new ViewHolder2();

				convertView = inflater.inflate(
						R.layout.conversation_item_team_modified, null);

				holder.timeText = (TextView) convertView
						.findViewById(R.id.message_time_text);
				holder.infoText = (TextView) convertView
						.findViewById(R.id.bottom_tip_modify_text);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}

			// 根据消息的类型设置展示的文字
			SpannableStringBuilder sb = new SpannableStringBuilder();
			// Types 3, 4 and 5 each wrap the team title in brackets and highlight it; any other
			// type routed to this layout leaves infoText empty.
			if (msg.getMsgType() == 3) {
				sb.append("你参与的约战");
				sb.append(highlight(String.format("【%s】", msg.getTeamTitle())));
				sb.append("已开战");
			} else if (msg.getMsgType() == 5) {
                sb.append("你已成为约战");
                sb.append(highlight(String.format("【%s】", msg.getTeamTitle())));
                sb.append("的房主");
            } else if (msg.getMsgType() == 4) {
				sb.append("你参与的约战");
				sb.append(highlight(String.format("【%s】", msg.getTeamTitle())));
				sb.append("已解散");
			}
			holder.infoText.setText(sb);

			// 如果是最后一条消息,布局内有分隔栏.
			View split_line = convertView
					.findViewById(R.id.split_line_2);
			// A recycled row can move between the last and other positions, so visibility is set
			// both ways; findViewById returns null when the layout has no such view.
			if (position == getCount() - 1) {
				if (split_line != null) {
					split_line.setVisibility(View.VISIBLE);
				}
			} else if (split_line != null) {
				split_line.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}
		// Runs for every row; holder is never null here because getItemViewType returns only 0, 1
		// or 2.
		bindTime(position, msg, holder);
		return convertView;
	}

	/**
	 * Colors the whole text with the team-name red, taking resources from the application
	 * instance, not from the adapter's context.
	 */
	private SpannableString highlight(String text) {
		SpannableString ss = new SpannableString(text);
		int len = ss.length();

		Context context = CocoApplication.getInstance();
		ss.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.conversation_team_name_red_color)), 0, len,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;

	}

	
	private void bindClickListeners(ViewHolder2 holder) {
		holder.acceptButton.setOnClickListener(clickListener);
		holder.rejectButton.setOnClickListener(clickListener);
	}

	private void bindTime(int position, ChatMessage2 msg, ViewHolder2 holder) {
		// The first row compares against 0, so its time shows for any date more than five minutes
		// past the epoch. Example: previous 1,000,000 ms and current 1,200,000 ms differ by
		// 200,000, under 300,000, so the label is hidden.
		long prevTime = 0;
		if ((position - 1) >= 0) {
			prevTime = Long.valueOf(conversations.get(position - 1).getDate());
		}
		long currTime = Long.valueOf(msg.getDate());

		// 当前条目时间与上一条目的间隔超过5分钟时显示
		if (currTime - prevTime > 5 * 60 * 1000) {
			holder.timeText
					.setText(TimeUtils.formatDateTimeCn(Long.valueOf(msg
							.getDate())));
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must stay equal to the number of values getItemViewType can return (0, 1, 2) for
		// ListView recycling.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage2 msg = getConversation(position);
		switch (msg.getMsgType()) {
		case 0:
			return 0;
		case 1:
		case 2:
			return 1;
		default:
			return 2;
		}
	}

	/**
	 * Copies into the adapter's own list, so later edits to the caller's list do not show until
	 * this is called again; a null argument makes addAll throw.
	 */
	public void setConversations(List<ChatMessage2> conversations_) {
		conversations.clear();
		conversations.addAll(conversations_);
		notifyDataSetChanged();
	}

	
	/**
	 * The view argument is not used; the url opens in the app's web page.
	 */
	final void openLink(View view, String url) {
		com.valnetec.common.activity.WebViewActivity.launch(context, url);
	}

}
