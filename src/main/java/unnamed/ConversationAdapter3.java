/*
 * Feeds a ListView with conversation rows and builds each row from a Conversation.
 * setConversations replaces the adapter's own list and redraws. getView inflates a row once and
 * caches its child views in a ConversationViewHolder3 stored as the view's tag, so reused rows
 * skip the lookups. Each bind fills the unread badge, the title and avatar (for type 1 only), the
 * time and the last message or draft, then attaches click and long-click listeners that carry that
 * row's conversation.
 */
package unnamed;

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

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter3 extends BaseAdapter {

    Context context;
    /**
     * The adapter keeps its own list; setConversations copies entries into it, so later changes to
     * the caller's list are not seen until the next call.
     */
    private List<Conversation> conversations = new ArrayList<Conversation>();

    public ConversationAdapter3(Context context) {
        this.context = context;
    }

    public void setConversations(List<Conversation> conversations) {
        // Clearing first means a null argument leaves an empty list, and the notify call then
        // redraws an empty view.
        this.conversations.clear();
        if (conversations != null) {
            this.conversations.addAll(conversations);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return getConversation(position);
    }

    public Conversation getConversation(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just row positions.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The conversation is captured per bind, and the listeners attached below are rebuilt each
        // time, so a reused row always acts on the conversation it now shows.
        final Conversation conversation = conversations.get(i);
        ConversationViewHolder3 holder;
        // A fresh view gets a new holder filled once by findViewById; a reused view already
        // carries its holder as its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.room_conversation_item, viewGroup, false);
            holder = new ConversationViewHolder3(this);
            holder.avatarView = (ImageView) view.findViewById(R.id.conversation_avatar);
            holder.nameText = (TextView) view.findViewById(R.id.chat_username_text);
            holder.timeText = (TextView) view.findViewById(R.id.chat_time_text);
            holder.messageText = (TextView) view.findViewById(R.id.last_message_text);
            holder.groupText = (TextView) view.findViewById(R.id.chat_group_text);
            holder.unreadText = (TextView) view.findViewById(R.id.chat_number_tips);
            view.setTag(holder);
        } else {
            holder = (ConversationViewHolder3) view.getTag();
        }
        /**设置消息未读数**/
        if (conversation.getUnreadCount() > 0) {
            String unreadCount = "";
            // Counts above 99 are capped, so 150 shows "99+" and 42 shows "42".
            if (conversation.getUnreadCount() > 99) {
                unreadCount = "99+";
            } else {
                unreadCount = String.valueOf(conversation.getUnreadCount());
            }
            holder.unreadText.setText(unreadCount);
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.unreadText.setBackgroundResource(R.drawable.tag1_bg);
        } else {
            // INVISIBLE keeps the badge's space in the layout, so rows line up whether or not they
            // have unread messages.
            holder.unreadText.setVisibility(View.INVISIBLE);
        }
        String headUrl = null;
        String title = null;
        String userName = conversation.getUserName();
        // The group label is hidden on every bind, which also clears it on reused rows.
        holder.groupText.setVisibility(View.GONE);
        // Only type 1 sets a title and avatar; for any other type title stays null and the name
        // text is set to null.
        switch (conversation.getmConversationType()) {
            case 1: {
                ContactService contactService = ServiceLocator2.getService(ContactService.class);
                ContactInfo contactInfo = contactService.getContact(conversation.getTargetId());
                // Contact data is used when the contact service knows the target id; otherwise the
                // conversation's own target name and avatar url are used.
                if (contactInfo != null) {
                    title = contactInfo.getShowName();
                    headUrl = contactInfo.getHeadImgUrl();
                } else {
                    headUrl = conversation.getAvatarUrL();
                    title = conversation.getTargetName();
                }
                /**头像**/
                ImageLoadHelper.displayThumbnail(headUrl, holder.avatarView, R.drawable.head_unkonw_r);
            }
            break;
        }

        /**设置用户名**/
        holder.nameText.setText(title);
        /**最后一次聊天时间**/
        if (conversation.getLastUpdate() != null) {
            // The last update is stored as a string and parsed with Long.valueOf, so a non-numeric
            // value throws NumberFormatException here.
            holder.timeText.setText(TimeUtils.formatSmartDate(Long.valueOf(conversation.getLastUpdate())));
        } else {
            holder.timeText.setText("");
        }

        /**草稿**/

        if (conversation.getContentType() == 20) {
            // Content type 20 is shown as a colored "[草稿]" prefix followed by the raw content.
            SpannableString datagtt = new SpannableString("[草稿]");
            //设置颜色
            datagtt.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.new_c1)), 0, datagtt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.messageText.setText(datagtt);
            holder.messageText.append(conversation.getContent());

        } else {
            /**设置聊天内容**/
            String content = conversation.getContent();
            // Other content types are formatted from the conversation type, content type, user
            // name and content.
            CharSequence chatContent = ChatMessageFormatter.formatChatMessage(context, conversation.getmConversationType(), conversation.getContentType(), userName, content);

            holder.messageText.setText(chatContent);

        }

        /**点击事件**/
        view.setOnClickListener(new ConversationClickListener2(this, conversation));

        /**长按删除**/
        view.setOnLongClickListener(new ConversationLongClickListener2(this, conversation));

        return view;
    }
}
