package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

/**
 * Backs the conversation list. Each row's title, avatar and preview depend on the conversation
 * type: 1, 2, 3, 5, 6, 9 or -1.
 */
public class ConversationListAdapter2 extends BaseAdapter
{
    /**
     * The adapter owns this list. setConversations replaces its contents, never the reference.
     */
    private ArrayList<Conversation> conversations = new ArrayList<Conversation>();
    private Context context;

    @Override
    public Object getItem(int position)
    {
        return getConversation(position);
    }

    public ConversationListAdapter2(Context mContext)
    {
        this.context = mContext;
    }

    @Override
    public int getCount()
    {
        return conversations.size();
    }

    public Conversation getConversation(int position)
    {
        return conversations.get(position);
    }

    /**
     * Ids are plain positions, so they change whenever the list is replaced.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConversationViewHolder4 holder;
        Conversation conversation = conversations.get(position);
        String name, userName, avatarUrl;
        if (convertView == null)
        {
            holder = new ConversationViewHolder4();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_of_conversation_list_v2,
                    parent, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.groupIcon = (TextView) convertView.findViewById(R.id.group_icon);
            holder.unreadBadge = (TextView) convertView.findViewById(R.id.unread_badge);
            convertView.setTag(holder);
        }
        else
            holder = (ConversationViewHolder4) convertView.getTag();

        // Reset first because a recycled row may come from a group conversation. Only type 2 shows
        // it again.
        holder.groupIcon.setVisibility(View.GONE);
        int unreadCount = conversation.getUnreadCount();

        // These defaults come from the conversation itself and stay for any type the branches
        // below leave alone.
        name = conversation.getTargetName();
        userName = conversation.getUserName();
        avatarUrl = conversation.getAvatarUrL();

        if (conversation.getmConversationType() == 1)
        {
            // A known contact's display name and avatar take precedence over the stored ones.
            ContactInfo contact = ServiceLocator2.getService(ContactService.class).getContact(
                    conversation.getTargetId());
            if (contact != null)
            {
                name = contact.getShowName();
                avatarUrl = contact.getHeadImgUrl();
            }
            ImageLoadHelper.displayThumbnail(avatarUrl, holder.avatar,
                    R.drawable.default_male_thumb_image);
        }
        else if (conversation.getmConversationType() == 2)
        {
            holder.groupIcon.setVisibility(View.VISIBLE);
            GroupInfo groupInfo = ServiceLocator2.getService(GroupApi.class).
                    getGroupItem(conversation.getTargetId());
            if (groupInfo != null)
            {
                // In group chats the sender's name within the group replaces the stored user name
                // used in the preview.
                GroupMember member = ServiceLocator2.getService(GroupApi.class).getGroupPair(
                        conversation.getTargetId(), conversation.getmUserId());
                if (member != null)
                    userName = member.getShowName();
                name = groupInfo.getGroup_name();
                avatarUrl = groupInfo.getLogo();

                if (groupInfo.getNo_disturbing() == 1)
                    holder.unreadBadge.setBackgroundResource(R.drawable.bg_unread_silence);
            }
            ImageLoadHelper.displayThumbnail(avatarUrl, holder.avatar,
                    R.drawable.default_group_thumb_img);
        }
        else if (conversation.getmConversationType() == 3)
        {
            name = context.getResources().getText(R.string.game_assistants).toString();
            ImageLoadHelper.displayHeadImage(avatarUrl, holder.avatar, R.drawable.img_game_account);
        }
        else if (conversation.getmConversationType() == 6)
        {
            name = context.getResources().getText(R.string.team_assistants).toString();
            ImageLoadHelper.displayHeadImage(avatarUrl, holder.avatar, R.drawable.icon_team);
        }
        else if (conversation.getmConversationType() == 5)
        {
            // An unknown account keeps the stored target name and falls back to the stored avatar.
            PublicAccount publicAccount =
                    ServiceLocator2.getService(RouteApi.class).getRoute(conversation.getTargetId());
            if (publicAccount != null)
            {
                name = publicAccount.getNickname();
                ImageLoadHelper.displayHeadImage(publicAccount.getHeadImgUrl(),
                        holder.avatar, R.drawable.default_route_account);
            }
            else
                ImageLoadHelper.displayHeadImage(avatarUrl, holder.avatar,
                        R.drawable.default_route_account);
        }

        // 设置名字
        holder.name.setText(name);

        if (conversation.getmConversationType() == -1)
        {
            ImageLoadHelper.displayHeadImage(avatarUrl, holder.avatar,
                    R.drawable.default_user_account);
            holder.content.setVisibility(View.GONE);
        }
        else if (conversation.getmConversationType() == 9)
        {
            // Type 9 sets its own title and icon after the shared name assignment, so they
            // override it.
            String s = context.getResources().getText(R.string.notification).toString();
            holder.name.setText(s);
            holder.avatar.setImageResource(R.drawable.notice_conversation);
            holder.content.setText(NotificationManager.getChatContent(conversation.getmConversationType(),
                    conversation.getContentType(), userName, conversation.getContent()));
        }
        else
        {
            holder.content.setVisibility(View.VISIBLE);
            // Content type 20 shows a red draft marker followed by the saved text.
            if (conversation.getContentType() == 20)
            {
                SpannableString spannableString = new SpannableString("[草稿]");
                spannableString.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(R.color.red)), 0, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.content.setText(spannableString);
                holder.content.append(conversation.getContent());
            }
            else if (conversation.getmConversationType() != 6
                    && conversation.getContentType() == 2)
            {
                // The voice marker stays red until the clip is listened to. Type 6 skips this
                // branch and uses the generic preview.
                SpannableString spannableString = new SpannableString("[语音]");
                int color = conversation.isListened() ? context.getResources().getColor(R.color.text_4) : context.getResources().getColor(R.color.red);
                spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (conversation.getmConversationType() == 1)
                {
                    holder.content.setText(spannableString);
                }
                else
                {
                    // Outside single chats the sender name and a colon come before the marker. An
                    // empty name gives the marker alone.
                    holder.content.setText(TextUtils.isEmpty(userName) ? "" : String.format("%s:", userName));
                    holder.content.append(spannableString);
                }
            }
            else
                holder.content.setText(NotificationManager.getChatContent(conversation.getmConversationType(),
                        conversation.getContentType(), userName, conversation.getContent()));
        }

        // The last-update value is a string parsed as a long. A non-numeric value throws
        // NumberFormatException.
        if (conversation.getLastUpdate() != null)
        {
            holder.time.setText(TimeUtils.formatSmartDate(Long.valueOf(conversation.getLastUpdate())));
        }
        else
            holder.time.setText("");

        // INVISIBLE rather than GONE keeps the badge's space in the row.
        if (unreadCount > 0)
        {
            // Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
            String count = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            holder.unreadBadge.setText(count);
            holder.unreadBadge.setVisibility(View.VISIBLE);
        }
        else
            holder.unreadBadge.setVisibility(View.INVISIBLE);

        return convertView;
    }

    /**
     * The argument must not be null. It is copied, so later changes to it reach the adapter only
     * through another call.
     */
    public void setConversations(List<Conversation> conversations)
    {
        this.conversations.clear();
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

}
