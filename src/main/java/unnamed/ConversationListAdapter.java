/*
 * Shows the conversation list, where each row gets a title and avatar chosen by conversation type,
 * a time, an unread badge and a content preview. setConversations copies the incoming list into an
 * owned list and triggers a redraw, and getView reads from that copy. Titles and avatars come from
 * the contact, group or route services when they know the target. Otherwise they fall back to the
 * name and avatar URL stored on the conversation itself.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.manager.NotificationManager;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned list, never null. It is refilled only by copying inside setConversations, so later
     * changes to a caller's list do not reach the adapter.
     */
    private List<Conversation> conversations = new ArrayList<Conversation>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }


    /**
     * A null argument simply empties the list before the redraw.
     */
    public void setConversations(List<Conversation> conversations) {
        this.conversations.clear();
        if (conversations != null) {
            this.conversations.addAll(conversations);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return getConversation(position);
    }


    public Conversation getConversation(int index) {
        return this.conversations.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Conversation conversation = this.conversations.get(position);
        final ConversationViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
            viewHolder = new ConversationViewHolder(this);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_contact_portrait);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_contact_nick);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.groupTagView = (TextView) convertView.findViewById(R.id.tv_team);
            viewHolder.unreadBadgeView = (TextView) convertView.findViewById(R.id.tv_unread_badge);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConversationViewHolder) convertView.getTag();
        }

        // Counts over 99 are capped: 150 shows "99+", while 7 shows "7".
        if (conversation.getUnreadCount() > 0) {
            String unreadText = conversation.getUnreadCount() > 99 ? "99+" : String.valueOf(conversation.getUnreadCount());
            viewHolder.unreadBadgeView.setText(unreadText);
            viewHolder.unreadBadgeView.setVisibility(View.VISIBLE);
            // The background is set on every bind because the group case below may swap it for the
            // muted style, and a recycled row must not keep that.
            viewHolder.unreadBadgeView.setBackgroundResource(R.drawable.private_msg_number);


        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            viewHolder.unreadBadgeView.setVisibility(View.INVISIBLE);
        }

        String targetName = null;
        String targetAvatar = null;
        // userName starts as the sender name stored on the conversation; the group case may
        // replace it with the member's group display name.
        String userName = conversation.getUserName();

        // Hidden on every bind so a recycled row from a group conversation does not keep the tag;
        // only type 2 shows it again.
        viewHolder.groupTagView.setVisibility(View.GONE);

        // 绑定标题、头像、用户名、未读数
        switch (conversation.getmConversationType()) {

            case 5: //个人公共号
                // Type 5 looks the target up through RouteApi. When that returns null, the name
                // and avatar stored on the conversation are used instead.
                PublicAccount route = ServiceLocator2.getService(RouteApi.class).getRoute(conversation.getTargetId());
                if (route != null) {
                    targetName = route.getNickname();

                    ImageLoadHelper.displayThumbnail(route.getHeadImgUrl(), viewHolder.avatarView, R.drawable.routinemessage);
                } else {
                    targetName = conversation.getTargetName();
                    ImageLoadHelper.displayThumbnail(conversation.getAvatarUrL(), viewHolder.avatarView, R.drawable.routinemessage);
                }

                break;
            case 1:
                ContactService contactService = ServiceLocator2.getService(ContactService.class);
                // For type 1 the contact's show name and avatar win, with the conversation's own
                // fields as the fallback.
                ContactInfo contactInfo = contactService.getContact(conversation.getTargetId());

                if (contactInfo != null) {
                    targetName = contactInfo.getShowName();
                    ImageLoadHelper.displayThumbnail(contactInfo.getHeadImgUrl(), viewHolder.avatarView, R.drawable.deposit_btn_chat);
                } else {
                    targetName = conversation.getTargetName();
                    ImageLoadHelper.displayThumbnail(conversation.getAvatarUrL(), viewHolder.avatarView, R.drawable.deposit_btn_chat);
                }

                break;
            case 2:
                viewHolder.groupTagView.setVisibility(View.VISIBLE);
                // Type 2 shows the group tag. If GroupApi has no such group, targetName and
                // targetAvatar stay null and the default group logo is loaded.
                GroupInfo group = ServiceLocator2.getService(GroupApi.class).getGroupItem(conversation.getTargetId());

                if (group != null) {
                    targetName = group.getGroup_name();
                    targetAvatar = group.getLogo();
                    // Looks up the sender's membership in this group to show their group display
                    // name in the preview; without a match the stored user name stays.
                    GroupMember pair = ServiceLocator2.getService(GroupApi.class).getGroupPair(conversation.getTargetId(), conversation.getmUserId());
                    userName = pair != null ? pair.getShowName() : userName;

                    // A group whose no_disturbing equals 1 gets the translucent badge background
                    // instead of the normal one.
                    if (group.getNo_disturbing() == 1) {
                        viewHolder.unreadBadgeView.setBackgroundResource(R.drawable.doojo_circle_alpha_bg);
                    }
                }

                ImageLoadHelper.displayThumbnail(targetAvatar, viewHolder.avatarView, R.drawable.doggroup_logo_default);
                break;
            case 3:
                // Types 3, 6, 9, 10 and 11 use fixed titles. Types 3 and 6 still load the
                // conversation's avatar URL, while 9, 10 and 11 set a local drawable directly.
                targetName = context.getResources().getText(R.string.new_friend_hint).toString();
                ImageLoadHelper.displayThumbnail(conversation.getAvatarUrL(), viewHolder.avatarView, R.drawable.rc_new_friends_msg_icon);
                break;
            case 6:
                targetName = context.getResources().getText(R.string.im_shiping).toString();
                ImageLoadHelper.displayThumbnail(conversation.getAvatarUrL(), viewHolder.avatarView, R.drawable.rc_default_discussion_portrait);
                break;
            case 9:
                targetName = context.getResources().getText(R.string.system_og).toString();
                viewHolder.avatarView.setImageResource(R.drawable.system_account);
                break;
            case 10:
                targetName = context.getResources().getString(R.string.service_notification);
                viewHolder.avatarView.setImageResource(R.drawable.rc_customer_service_account);
                break;
            case 11:
                targetName = "新朋友消息";
                viewHolder.avatarView.setImageResource(R.drawable.zz_tongzhi);
                break;
            // Other types leave targetName null and set no avatar.
            default:
                break;
        }

        viewHolder.titleView.setText(targetName);

        // 设置时间
        if (conversation.getLastUpdate() != null) {
            // The stored last-update value is turned into a Long and formatted by TimeUtils.
            // Without one, the time is blanked so a recycled row shows none.
            viewHolder.timeView.setText(TimeUtils.formatSmartDate(Long.valueOf(conversation.getLastUpdate())));
        } else {
            viewHolder.timeView.setText("");
        }

        // Content type 20 shows a colored label followed by the plain content. The span uses
        // SPAN_INCLUSIVE_EXCLUSIVE over the label only, so text added by append after the label's
        // end stays uncolored.
        if (conversation.getContentType() == 20) {

            SpannableString draft = new SpannableString("[\u8349\u7a3f]");
            draft.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.im_color_fa6400)), 0, draft.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.contentView.setText(draft);
            viewHolder.contentView.append(conversation.getContent());
        } else {
            // Type 6 conversations, and every content type other than 2, get their preview text
            // from NotificationManager.getChatContent. Content type 2 in other conversation types
            // gets the voice label.
            if (conversation.getmConversationType() == 6 || conversation.getContentType() != 2) {
                viewHolder.contentView.setText(NotificationManager.getChatContent(
                        conversation.getmConversationType(),
                        conversation.getContentType(),
                        userName,
                        conversation.getContent()));
            } else {
                //语音消息的显示
                SpannableString voiceMessage = new SpannableString("[语音]");
                // Listened and unheard voice messages get different label colors.
                int color = conversation.isListened() ?
                        context.getResources().getColor(R.color.im_color_facb8a) :
                        context.getResources().getColor(R.color.im_color_fa6400);
                voiceMessage.setSpan(new ForegroundColorSpan(color),
                        0, voiceMessage.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Type 1 shows the label alone, while other types prefix the sender. A user name
                // "u1" gives "u1:" followed by the label, and a null name gives the label alone.
                if (conversation.getmConversationType() == 1) {
                    viewHolder.contentView.setText(voiceMessage);
                } else {
                    viewHolder.contentView.setText(userName == null ? "" : String.format("%s:", userName));
                    viewHolder.contentView.append(voiceMessage);
                }
            }
        }
        return convertView;
    }
}
